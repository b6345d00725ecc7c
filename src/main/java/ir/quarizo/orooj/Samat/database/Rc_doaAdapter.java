/*
 * Shows a list of Doa items, each with its arabi and farsi text, and lets a tap on a row move the
 * shared player in MainActivity.mp to that row's start time and resume it. The display options
 * come from the "setting" store: text colors, fonts, sizes and whether the farsi line shows. A
 * value read through Setting.ReadPreference from the "samat" store picks one of three hard-coded
 * timing tables. A tap on a row's card goes to gotowithposition, which picks an "mm:ss" literal by
 * row and table, converts it with tomill, seeks, starts playback and switches MainActivity.play to
 * the pause image. The adapter only reads MainActivity.PlayingItemPost, which sets the highlighted
 * row.
 */
package ir.quarizo.orooj.Samat.database;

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
import ir.quarizo.orooj.Samat.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Binds one row for each entry in mValues. The row position is also the case index in
 * gotowithposition, so row i always seeks to the time in case i. The order of the list must match
 * the order of those tables, or a tap lands on another item's time.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * Store name passed to Setting.ReadPreference for the timing-table choice. It is distinct from
     * the "setting" store that sharedPreferences and the ViewHolder read, so the table choice and
     * the display options are kept under different names.
     */
    private final String preferenceName = "samat";
    /**
     * Holds the caller's list itself rather than a copy. getItemCount and onBindViewHolder both
     * read it directly, so a change the caller makes to it shows up the next time RecyclerView
     * asks for the count or binds a row.
     */
    private List<Doa> mValues;
    /**
     * Supplies resources, assets and preferences. The inner ViewHolder also uses it in its
     * constructor, which is why the adapter constructor sets it before any holder can be created.
     */
    Context context;
    Vibrator vibrator;
    /**
     * Helper whose ReadPreference and KeyShared calls yield the timing-table choice. Each
     * comparison in this class calls it again rather than reading one cached value.
     */
    Setting setting = new Setting();
    /**
     * The "setting" store, opened once in the constructor and read on every bind for the "night"
     * flag.
     */
    SharedPreferences sharedPreferences;

    /**
     * Both arguments are stored as given. The context is used at once for the system service and
     * the "setting" store, so a null context fails here rather than at bind time.
     */
    public Rc_doaAdapter(Context context, List<Doa> mValues) {
        this.mValues = mValues;
        this.context = context;
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        sharedPreferences = this.context
                .getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates R.layout.item without attaching it to the parent (false), because RecyclerView
        // adds the view itself. Font, size and visibility setup happens in the ViewHolder
        // constructor, so it runs once for each created holder and not on each bind.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A recycled holder can arrive with another row's background, text color or click listener.
     * That is why each branch below sets all three again instead of changing only the non-default
     * case.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Expects position to lie within mValues. RecyclerView only binds positions below
        // getItemCount, so the list must not shrink between the count and the bind.
        Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // Highlight rule: only the row whose position equals MainActivity.PlayingItemPost gets the
        // border drawable. For example, with PlayingItemPost at 4, row 4 is framed and every other
        // bound row is set transparent. The else branch is needed because a recycled holder may
        // still carry the border from an earlier row.
        if (MainActivity.PlayingItemPost == position) {
            holder.card.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border));
        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // "night" defaults to 1 when the key is absent, so the first branch colors both lines with
        // R.color.color1. Any other stored value, not only 0, turns both lines white.
        if (sharedPreferences.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(context.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(context.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // A new listener replaces the old one on every bind. It closes over the position passed to
        // this bind, so a tap sends gotowithposition the row's position as it was when the row was
        // last bound.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three conditions must hold: a player exists, it is not playing, and the
                // table choice from the "samat" store is nonzero. A tap does nothing while audio
                // plays, before a player is created, or with choice 0. The null test comes first
                // with &&, so isPlaying is never called on a null player.
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying() & (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) != 0)) {
                    // A choice value other than 1, 2 or 3 still reaches this call.
                    // gotowithposition then matches no table, skips the seek and starts playback
                    // from wherever the player currently stands.
                    gotowithposition(position);
                }
            }
        });
    }

    /**
     * Counts the live list, so the count follows any change the caller makes to it.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Uses the position itself as the id, so an item's id changes whenever it moves. Ids are
     * unique only among the positions present at that moment.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    // Seeks the player to the start of the given item for the selected audio (preference value 1, 2 or 3) and starts playback.
    public void gotowithposition(int pos) {
        // The row index picks a case, and the stored choice picks one of three times inside that
        // case. For a stable value, at most one of the three independent if checks matches, and
        // their 1, 3, 2 order makes no difference. Positions below 0 or above 62 match no case, so
        // no seek happens.
        switch (pos) {
            // Row 0 seeks to the very start under every table. All three literals are 00:00, which
            // tomill turns into 0 ms.
            case 0:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            // From row 1 on the tables differ. Under choice 1, row 1 seeks to 00:31, which tomill
            // turns into 0*60+31 = 31 s = 31000 ms. Choice 3 gives 23000 ms and choice 2 gives
            // 27000 ms.
            case 1:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:31"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:23"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:27"));
                }
                break;
            // Within each table the times rise strictly with the row index, so a later row always
            // seeks further into the audio. A value added or edited in any table has to stay
            // between its neighbours in that table.
            case 2:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:46"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:39"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:44"));
                }
                break;
            // Row 3 shows how far the tables drift apart: 01:01 (61000 ms) under choice 1, 00:51
            // (51000 ms) under choice 3, and 01:00 (60000 ms) under choice 2.
            case 3:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:01"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:51"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:00"));
                }
                break;
            case 4:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:13"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:01"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:12"));
                }
                break;
            case 5:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:25"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:12"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:23"));
                }
                break;
            case 6:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:37"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:25"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:36"));
                }
                break;
            case 7:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:54"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:38"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:53"));
                }
                break;
            case 8:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:07"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:54"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("02:09"));
                }
                break;
            case 9:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:29"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("02:13"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("02:32"));
                }
                break;
            case 10:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:44"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("02:28"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("02:52"));
                }

                break;
            // Under choice 2, row 11 is 03:16 = 196000 ms, already 29 s past choice 3's 02:47 =
            // 167000 ms. The gap grows further down, so a time copied from one table into another
            // would seek to the wrong point.
            case 11:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:06"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("02:47"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("03:16"));
                }
                break;
            case 12:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:20"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("03:00"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("03:31"));
                }
                break;
            case 13:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:28"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("03:08"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("03:40"));
                }
                break;
            case 14:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:37"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("03:15"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("03:49"));
                }
                break;
            case 15:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:54"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("03:29"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("04:04"));
                }
                break;
            case 16:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:13"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("03:44"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("04:23"));
                }
                break;
            case 17:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:31"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("03:59"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("04:41"));
                }
                break;
            case 18:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("04:47"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("04:13"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("04:59"));

                }
                break;
            case 19:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("05:02"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("04:28"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("05:18"));

                }
                break;
            case 20:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("05:12"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("04:36"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("05:28"));

                }
                break;
            case 21:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("05:33"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("04:54"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("05:49"));

                }
                break;
            case 22:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("05:49"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("05:10"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("06:09"));

                }
                break;
            case 23:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:03"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("05:24"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("06:26"));

                }
                break;
            case 24:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:25"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("05:44"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("06:49"));

                }
                break;
            case 25:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:44"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("06:03"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("07:12"));

                }
                break;
            case 26:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("06:58"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("06:16"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("07:27"));

                }
                break;
            case 27:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("07:19"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("06:36"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("07:52"));

                }
                break;
            case 28:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("07:27"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("06:45"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("08:01"));

                }
                break;
            case 29:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("07:40"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("06:59"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("08:15"));

                }
                break;
            case 30:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("07:49"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("07:10"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("08:27"));

                }
                break;
            case 31:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("07:59"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("07:20"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("08:36"));

                }
                break;
            case 32:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("08:15"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("07:35"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("08:55"));

                }
                break;
            case 33:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("08:36"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("07:52"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("09:16"));

                }
                break;
            case 34:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("08:47"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("08:05"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("09:31"));

                }
                break;
            case 35:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:09"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("08:27"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("09:58"));

                }
                break;
            // Row 36 under choice 2 is the first literal with 10 or more minutes: "10:22" gives
            // 10*60+22 = 622 s = 622000 ms. tomill always reads both minute characters, so these
            // values need no special handling.
            case 36:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:30"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("08:48"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("10:22"));

                }
                break;
            case 37:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:45"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("09:05"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("10:43"));

                }
                break;
            case 38:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("09:52"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("09:13"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("10:54"));

                }
                break;
            case 39:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:10"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("09:32"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("11:19"));

                }
                break;
            case 40:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:23"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("09:43"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("11:30"));

                }
                break;
            case 41:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:36"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("10:00"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("11:43"));

                }
                break;
            case 42:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("10:48"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("10:11"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("11:56"));

                }
                break;
            case 43:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:04"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("10:26"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("12:12"));

                }
                break;
            case 44:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:19"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("10:41"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("12:29"));

                }
                break;
            case 45:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:26"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("10:49"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("12:37"));

                }
                break;
            case 46:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:40"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("11:02"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("12:53"));

                }
                break;
            case 47:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("11:56"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("11:17"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("13:07"));

                }
                break;
            case 48:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:08"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("11:30"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("13:19"));

                }
                break;
            case 49:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:18"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("11:41"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("13:31"));

                }
                break;
            case 50:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:37"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("12:00"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("13:51"));

                }
                break;
            case 51:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:46"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("12:10"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("14:03"));

                }
                break;
            case 52:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("12:56"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("12:20"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("14:13"));

                }
                break;
            case 53:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:11"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("12:35"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("14:27"));

                }
                break;
            case 54:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:31"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("12:58"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("14:52"));

                }
                break;
            case 55:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:37"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("13:05"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("14:59"));

                }
                break;
            case 56:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:42"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("13:11"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("15:06"));

                }
                break;
            case 57:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("13:53"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("13:23"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("15:20"));

                }
                break;
            case 58:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:05"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("13:35"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("15:39"));

                }
                break;
            case 59:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:21"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("13:54"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("16:02"));

                }
                break;
            case 60:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:35"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("14:10"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("16:22"));

                }
                break;
            case 61:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:43"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("14:18"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("16:32"));

                }
                break;
            // Row 62 is the last row that has times. Under choice 2 it seeks to 16:53, that is
            // 16*60+53 = 1013 s = 1013000 ms, the largest value in the tables and far inside int
            // range after tomill's cast.
            case 62:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 1) {
                    MainActivity.mp.seekTo(tomill("14:59"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 3) {
                    MainActivity.mp.seekTo(tomill("14:37"));
                }
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) == 2) {
                    MainActivity.mp.seekTo(tomill("16:53"));

                }
                break;

        }
        // Runs after every path through the switch, including the one where no case matched. It
        // logs the current choice and the position at error level under the tag "adapter=>".
        Log.e("adapter=>", setting.ReadPreference(context, setting.KeyShared(0), 0, preferenceName) + "  " + pos);
        // The seek above comes before start, so playback begins at the new point instead of
        // jumping after sound has started. When no case matched, playback resumes from the
        // unchanged position. On the card-listener path, mp has already been checked to be
        // non-null and not playing.
        MainActivity.mp.start();
        // Sets the shared play button to the pause image after playback starts. Because it writes
        // MainActivity.play directly, that view has to be assigned before any tap reaches this
        // method.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    // Converts an "mm:ss" string to milliseconds.
    private int tomill(String stringmill) {
        // Parses a fixed-width string: characters 0 and 1 are minutes, character 2 is skipped as
        // the separator, and everything from index 3 on is seconds. For example, "07:52" gives
        // 7*60+52 = 472 s. A one-digit minute such as "7:52" would read "7:" as minutes and throw
        // NumberFormatException, so every literal above keeps two minute digits.
        int sec = Integer.parseInt(stringmill.substring(0, 2)) * 60 + Integer.parseInt(stringmill.substring(3));
        // Converts seconds to milliseconds as a long, for example 472 s to 472000 ms, then narrows
        // the result to int for the seekTo calls. The format caps input at "99:59" = 5999000 ms,
        // which fits easily.
        return (int) TimeUnit.SECONDS.toMillis(sec);
    }

    /**
     * An inner, non-static class, so its constructor can use the adapter's context. Fonts, sizes
     * and farsi-line visibility are set here only once, so later changes to the "setting" store
     * reach only holders created afterwards, not rows already on screen.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        /**
         * The row container. onBindViewHolder sets the playing-row highlight on its background and
         * attaches the tap listener to it.
         */
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Looks up the children by id in R.layout.item. The layout must contain card,
            // itm_arabi and itm_farsi, because the constructor and onBindViewHolder use all three
            // at once.
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            // Opens the same "setting" store as the adapter's field, and reads it once for each
            // holder, at creation.
            SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // Loads the typeface file named by "font_type" from assets, or "Neirizi.ttf" when the
            // key is unset. createFromAsset throws if the named asset is missing, so any value
            // written to "font_type" must name a file shipped in assets.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), sharedPreferences.getString("font_type", "Neirizi.ttf"));
            // The farsi line always uses the bundled sans.ttf, whatever "font_type" holds.
            Typeface t = Typeface.createFromAsset(context.getAssets(), "sans.ttf");
            int sizearabi = sharedPreferences.getInt("font_size", 12) + 5;
            int sizefarsi = sharedPreferences.getInt("font_size", 14);
            // "tarjome" defaults to 1, which shows the farsi line. Any other value sets it to
            // GONE, which also frees its space in the layout instead of leaving a blank gap.
            if (sharedPreferences.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(typeface);
            // setTextSize with a bare number uses scaled-pixel units, so both sizes also follow
            // the system font-scale setting.
            itm_arabi.setTextSize(sizearabi);
            itm_farsi.setTypeface(t);
            itm_farsi.setTextSize(sizefarsi);
        }
    }
}
