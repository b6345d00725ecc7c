/*
 * Displays a list of Doa items in a RecyclerView, showing the getarabi and getfarsi texts in each
 * row, and lets a tap on a row move the shared player MainActivity.mp to that row's start time.
 * RecyclerView calls onCreateViewHolder to inflate a row; its ViewHolder applies fonts, text sizes
 * and translation visibility from the "setting" preferences. onBindViewHolder then fills the
 * texts, borders the row whose index equals MainActivity.PlayingItemPost and picks text colours
 * from the night value. A tap calls gotowithposition only when the player exists, is not playing
 * and the value read through Setting.ReadPreference is not 0. That value chooses between two
 * timetables of "mm:ss" strings, which tomill converts to milliseconds before playback resumes;
 * mp, play and PlayingItemPost are static state shared with MainActivity.
 */
package ir.quarizo.orooj.Mojir.database;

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

import ir.quarizo.orooj.Mojir.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Row positions double as indexes into the gotowithposition timetables: position 0 maps to the
 * first entry, position 93 to the last. Items beyond index 93 still bind and display, but tapping
 * them does not seek.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Passed unchanged as the last argument of every Setting.ReadPreference call in this class,
     * together with the key from setting.KeyShared(0) and a default of 0. The resulting int
     * decides whether a tap seeks at all and which timetable is used.
     */
    private final String s = "mojir1";
    /**
     * Helper instance used only for KeyShared and ReadPreference; it is created once per adapter
     * and shared by every click listener this adapter creates.
     */
    Setting setting = new Setting();
    /**
     * Backing list for the rows; getItemCount returns its size and onBindViewHolder indexes it
     * directly by adapter position. The constructor stores the caller's reference, so later
     * changes to that list show up only after the caller notifies the adapter.
     */
    private List<Doa> mValues;
    Vibrator vib;
    /**
     * Context given to the constructor. Resources, assets and preferences are all reached through
     * it, including from the inner ViewHolder class, so it must be set before any holder is
     * created.
     */
    Context CONtext;
    /**
     * Preferences file "setting" opened once in the constructor; onBindViewHolder reads "night"
     * from it on every bind, so a changed value takes effect on the next bind without recreating
     * the adapter.
     */
    SharedPreferences sh ;
    /**
     * Needs a non-null Context, because the body calls getSystemService and getSharedPreferences
     * on it straight away. The list is kept as given and is not validated here.
     */
    public Rc_doaAdapter( Context C, List<Doa> items) {
        mValues = items;
        CONtext = C;
        // Looked up once per adapter through the Vibrator system service and kept in vib.
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // MODE_PRIVATE keeps the file readable only by this app; the same name "setting" is opened
        // again in ViewHolder so both read the same stored values.
        sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent gives the row layout its params, and false leaves attaching the view to
        // RecyclerView itself; attaching here as well would add the view twice.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        // Each new holder reads fonts and sizes from preferences in its own constructor, so that
        // cost is paid per created row, not per bind.
        return new ViewHolder(view);
    }

    /**
     * The lint annotation affects only build-time checks; nothing at runtime depends on it.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int posit) {
        // posit is the adapter position in the range 0 to getItemCount()-1; the same number is
        // captured for the click listener and later selects the switch case in gotowithposition.
        final Doa item = mValues.get(posit);
        final int position = posit;

        // Both texts are overwritten on every bind because recycled holders still show the
        // previous item's strings.
        holder.itm_arabi.setText(item.getarabi());
        holder.itm_farsi.setText(item.getfarsi());
        // Only the row whose index equals MainActivity.PlayingItemPost gets the border drawable.
        // For example, with PlayingItemPost 4, only position 4 is bordered.
        if (MainActivity.PlayingItemPost == position){
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }else {
            // The else branch resets the background, so a recycled view that was bordered for an
            // earlier position does not keep the highlight.
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }

        // A missing "night" key reads as 1, so color1 is the default; any other stored value, such
        // as 0 or 2, gives white text. Both branches set both TextViews so recycled rows never
        // keep the other mode's colour.
        if (sh.getInt("night",1)==1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // A fresh listener is set on each bind, replacing the one from the view's previous
        // position, so a tap always uses the position this view currently shows.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check comes first, so isPlaying is only called on an existing player.
                // The tap is ignored while the player is playing, and also when the stored
                // selector value is 0, which is ReadPreference's default argument here.
                if ((MainActivity.mp != null ) && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)!=0) {
                        // Passes the bound position, so tapping row 3 seeks to timetable entry 3.
                        gotowithposition(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list gives 0 rows, so no binds and no taps
        // occur.
        return mValues.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is just the adapter position: item 5 has id 5. The id follows the slot, not the
        // Doa object, if the list is reordered.
        return position;
    }
    // Seeks the player to the start of the given item in the selected recitation (1 or 2) and plays
    public void gotowithposition(int position) {
        // Each case reads the selector value and seeks only if it equals 1 or 2. For any other
        // value, or a position with no case, no seek happens, but start() and the icon change
        // below still run. MainActivity.mp must be non-null here; onClick checks this, and other
        // callers of this public method have to as well.
        switch (position) {
            // Both timetables start the first item at 00:00, so position 0 seeks to 0 ms whichever
            // of the two values is stored.
            case 0:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            // The two timetables drift apart from here on. For example, position 1 seeks to 00:18
            // (18000 ms) for value 1 and 00:29 (29000 ms) for value 2.
            case 1:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("00:18"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("00:29"));
                }
                break;
            case 2:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("00:30"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("00:40"));
                }
                break;
            case 3:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("00:43"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("00:52"));
                }
                break;
            case 4:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("00:56"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("01:03"));
                }
                break;
            case 5:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("01:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("01:15"));
                }
                break;
            case 6:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("01:22"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("01:26"));
                }
                break;
            case 7:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("01:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("01:38"));
                }
                break;
            // Position 8 uses 01:49 in both timetables, so either value seeks to 109000 ms.
            case 8:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("01:49"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("01:49"));
                }
                break;
            case 9:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("02:02"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("02:00"));
                }
                break;
            case 10:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("02:15"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("02:10"));
                }
                break;
            case 11:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("02:28"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("02:21"));
                }
                break;
            case 12:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("02:41"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("02:33"));
                }
                break;
            case 13:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("02:56"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("02:44"));
                }
                break;
            // For value 1, position 14 is 03:33, i.e. 213 s or 213000 ms, against 02:56 for
            // position 13; for value 2 the step is 02:44 to 02:55.
            case 14:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("03:33"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("02:55"));
                }
                break;
            case 15:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("03:54"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("03:06"));
                }
                break;
            case 16:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("04:05"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("03:17"));
                }
                break;
            case 17:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("04:16"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("03:28"));
                }
                break;
            case 18:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("04:29"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("03:39"));
                }
                break;
            case 19:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("04:41"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("03:50"));
                }
                break;
            case 20:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("04:53"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("04:03"));
                }
                break;
            case 21:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("05:06"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("04:14"));
                }
                break;
            case 22:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("05:19"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("04:25"));
                }
                break;
            case 23:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("05:31"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("04:35"));
                }
                break;
            case 24:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("05:43"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("04:47"));
                }
                break;
            case 25:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("05:55"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("04:58"));
                }
                break;
            case 26:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("06:08"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("05:08"));
                }
                break;
            case 27:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("06:19"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("05:21"));
                }
                break;
            case 28:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("06:32"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("05:33"));
                }
                break;
            case 29:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("06:44"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("05:45"));
                }
                break;
            case 30:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("06:58"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("05:57"));
                }
                break;
            case 31:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("07:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("06:10"));
                }
                break;
            case 32:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("07:23"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("06:22"));
                }
                break;
            case 33:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("07:35"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("06:33"));
                }
                break;
            case 34:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("07:49"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("06:58"));
                }
                break;
            // Times keep rising with the position in both tables, so entry 35 starts later than
            // entry 34: 08:02 after 07:49 for value 1, 07:11 after 06:58 for value 2.
            case 35:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("08:02"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("07:11"));
                }
                break;
            case 36:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("08:14"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("07:24"));
                }
                break;
            case 37:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("08:29"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("07:37"));
                }
                break;
            case 38:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("08:42"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("07:48"));
                }
                break;
            case 39:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("08:54"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("08:00"));
                }
                break;
            case 40:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("09:07"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("08:10"));
                }
                break;
            case 41:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("09:20"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("08:21"));
                }
                break;
            case 42:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("09:33"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("08:33"));
                }
                break;
            case 43:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("09:49"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("08:45"));
                }
                break;
            case 44:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("10:01"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("08:58"));
                }
                break;
            case 45:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("10:14"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("09:09"));
                }
                break;
            case 46:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("10:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("09:20"));
                }
                break;
            case 47:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("10:39"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("09:30"));
                }
                break;
            case 48:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("10:52"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("09:41"));
                }
                break;
            case 49:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("11:06"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("09:52"));
                }
                break;
            case 50:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("11:18"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("10:03"));
                }
                break;
            case 51:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("11:29"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("10:14"));
                }
                break;
            case 52:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("11:42"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("10:25"));
                }
                break;
            case 53:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("11:55"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("10:37"));
                }
                break;
            case 54:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("12:07"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("10:48"));
                }
                break;
            case 55:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("12:21"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("10:58"));
                }
                break;
            case 56:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("12:34"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("11:08"));
                }
                break;
            case 57:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("12:45"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("11:19"));
                }
                break;
            case 58:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("12:58"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("11:30"));
                }
                break;
            case 59:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("13:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("11:41"));
                }
                break;
            case 60:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("13:23"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("11:53"));
                }
                break;
            case 61:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("13:34"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("12:04"));
                }
                break;
            case 62:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("13:47"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("12:15"));
                }
                break;
            case 63:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("14:00"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("12:27"));
                }
                break;
            case 64:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("14:13"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("12:39"));
                }
                break;
            case 65:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("14:25"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("12:50"));
                }
                break;
            case 66:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("14:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("13:02"));
                }
                break;
            case 67:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("14:50"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("13:14"));
                }
                break;
            case 68:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("15:03"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("13:26"));
                }
                break;
            case 69:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("15:15"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("13:37"));
                }
                break;
            case 70:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("15:27"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("13:48"));
                }
                break;
            case 71:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("15:42"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("13:58"));
                }
                break;
            case 72:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("15:56"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("14:09"));
                }
                break;
            case 73:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("16:10"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("14:21"));
                }
                break;
            case 74:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("16:23"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("14:33"));
                }
                break;
            case 75:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("16:36"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("14:47"));
                }
                break;
            case 76:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("16:48"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("14:58"));
                }
                break;
            // Positions 77 and 78 only have a time for value 2. With value 1 the player is not
            // moved, and start() below resumes from wherever it currently stands.
            case 77:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("15:11"));
                }
                break;
            // Value 2 seeks to 15:24 here, which is 924 s or 924000 ms.
            case 78:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("15:24"));
                }
                break;
            // Value 1's timetable resumes at this position with 17:26, i.e. 1046000 ms.
            case 79:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("17:26"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("15:36"));
                }
                break;
            case 80:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("17:40"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("15:48"));
                }
                break;
            case 81:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("17:53"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("16:00"));
                }
                break;
            case 82:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("18:09"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("16:11"));
                }
                break;
            case 83:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("18:24"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("16:22"));
                }
                break;
            case 84:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("18:37"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("16:36"));
                }
                break;
            case 85:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("18:50"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("16:51"));
                }
                break;
            case 86:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("19:04"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("17:06"));
                }
                break;
            case 87:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("19:21"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("17:17"));
                }
                break;
            case 88:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("19:34"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("17:30"));
                }
                break;
            case 89:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("19:50"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("17:42"));
                }
                break;
            case 90:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("20:07"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("17:53"));
                }
                break;
            case 91:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("20:19"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("18:04"));
                }
                break;
            case 92:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("20:31"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("18:13"));
                }
                break;
            // Position 93 is the last case, so getItemCount above 94 leaves later rows without a
            // seek target. Its last times are 20:51 (1251000 ms) for value 1 and 18:24 (1104000
            // ms) for value 2.
            case 93:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==1){
                    MainActivity.mp.seekTo(tomill("20:51"));
                }
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,s)==2){
                    MainActivity.mp.seekTo(tomill("18:24"));
                }
                break;
        }
        // Runs after every switch outcome, so playback starts even when no case or branch moved
        // the player.
        MainActivity.mp.start();
        // Swaps the shared play button in MainActivity to the pause image so it matches the
        // started player; MainActivity.play must already exist when a tap arrives.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }
    // Converts "mm:ss" to milliseconds
    private int tomill(String i) {
        // The minutes are always taken from the first two characters, so input must be zero-padded
        // "mm:ss". For example, "02:41" gives f = 2.
        int f =Integer.parseInt(i.substring(0,2));
        // The seconds are everything from index 3 on, which skips the separator at index 2;
        // "02:41" gives t = 41. Non-digit text throws NumberFormatException.
        int t =Integer.parseInt(i.substring(3));
        // Total seconds: for "02:41", 2*60+41 = 161; for "20:51", 20*60+51 = 1251.
        int ii = (int) (f*60+t);
        // Multiplies by 1000 through TimeUnit, so 161 s becomes 161000 ms; the cast back to int
        // suits MediaPlayer.seekTo and holds easily for times under an hour.
        return (int) TimeUnit.SECONDS.toMillis((long) ii);
    }
    /**
     * Declared as an inner, non-static class so its constructor can read the adapter's CONtext.
     * One holder is built per inflated row and then reused across positions.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated row root, kept as passed in.
         */
        public final View mView;
        public final TextView itm_farsi;
        public final TextView itm_arabi;
        /**
         * Row container whose background is switched between the border drawable and transparent
         * in onBindViewHolder; it also receives the click listener.
         */
        RelativeLayout card;

        /**
         * Typefaces, sizes and translation visibility are applied only here, at creation. A holder
         * built earlier keeps its old fonts, sizes and visibility after the preferences change,
         * until RecyclerView creates new holders.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Finds each view once per holder, so onBindViewHolder can set text without searching
            // the layout again.
            card =  view.findViewById(R.id.card);
            itm_arabi =  view.findViewById(R.id.itm_arabi);
            itm_farsi =  view.findViewById(R.id.itm_farsi);
            // Opens the same "setting" file as the adapter's sh; this is a local variable,
            // separate from that field.
            SharedPreferences sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // Loads the asset path stored under "font_type", with a fixed font file as the
            // fallback when the key is absent. A stored path that does not exist in assets makes
            // createFromAsset fail while the row is being created.
            Typeface tf = Typeface.createFromAsset (CONtext.getAssets(), sh.getString("font_type","Neirizi.ttf"));
            // The second TextView always uses the fixed asset font/sans.ttf, whatever "font_type"
            // is set to.
            Typeface tf2 = Typeface.createFromAsset (CONtext.getAssets(), "font/sans.ttf");
            // The first text is 5 units larger than the stored font_size. For example, a stored 16
            // gives 21, and a missing key gives 12+5 = 17.
            int a = sh.getInt("font_size",12)+5;
            // The second text uses font_size as stored, but its fallback is 14, not 12. So with no
            // key the sizes are 17 and 14, and with 16 stored they are 21 and 16.
            int b = sh.getInt("font_size",14);
            // A missing "tarjome" key reads as 1, so the second text is shown by default. Any
            // other value uses GONE, which also removes the text's space from the row instead of
            // leaving a blank gap.
            if (sh.getInt("tarjome",1)==1){
                itm_farsi.setVisibility(View.VISIBLE);
            }else {
                itm_farsi.setVisibility(View.GONE);

            }
            itm_arabi.setTypeface(tf);
            // TextView.setTextSize with one argument is in scaled pixels (sp), so the user's
            // system font scale multiplies these values.
            itm_arabi.setTextSize(a);
            itm_farsi.setTypeface(tf2);
            itm_farsi.setTextSize(b);
        }
    }
}
