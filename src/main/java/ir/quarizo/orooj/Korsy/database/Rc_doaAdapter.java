/*
 * Shows a list of Doa entries, each as an Arabic and a Farsi line, and lets a tap on a row move
 * the shared player MainActivity.mp to a time tied to that row. onCreateViewHolder inflates a row,
 * and the ViewHolder constructor applies font, size and visibility settings from the "setting"
 * preference store. onBindViewHolder fills the text, draws a border on the row whose position
 * matches MainActivity.PlayingItemPost, picks the text colour and installs the tap listener. A tap
 * leads to gotowithposition, which picks an "MM:SS" string from the row position and a stored
 * integer preference, converts it with tomill, seeks and starts playback. State is shared through
 * the static MainActivity fields mp, play and PlayingItemPost and through two preference stores,
 * sh and the one named by prefsName.
 */
package ir.quarizo.orooj.Korsy.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.Korsy.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Binds Doa rows to the inner ViewHolder type and keeps the context, preference handles and
 * helpers it needs at bind time and tap time.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, not a copy, so a row's index is both its adapter
     * position and the row key used by the switch in gotowithposition; the list's order must match
     * the order of those cases.
     */
    private List<Doa> mValues;
    /**
     * Used for resources, assets, system services and preference reads; the inner ViewHolder reads
     * it too, so it has to be set before any holder is built, which the constructor does.
     */
    Context CONtext;
    /**
     * Helper whose ReadPreference supplies the integer that picks which set of seek times
     * gotowithposition uses; every call passes prefsName as the store name and 0 as the default.
     */
    Setting setting = new Setting();
    Utilities utilities = new Utilities();
    Vibrator vib;
    /**
     * The "setting" store, opened once in the constructor; its night, font_type, font_size and
     * tarjome values drive colours at bind time and fonts and visibility at holder creation.
     */
    SharedPreferences sh;
    /**
     * Store name handed to Setting.ReadPreference on every read; it differs from the "setting"
     * name used to open sh.
     */
    private final String prefsName = "korsy";


    /**
     * Opens sh here, before RecyclerView can request the first holder, because the ViewHolder
     * constructor reads sh straight away.
     */
    public Rc_doaAdapter(Context context , List<Doa> items) {
        mValues = items;
        CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be built for the list.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        // Fonts, sizes and Farsi visibility are applied once inside the ViewHolder constructor;
        // binding does not touch them again, so a reused holder keeps the settings it was created
        // with.
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position indexes straight into mValues; if the list changed without the adapter being
        // notified, get can throw IndexOutOfBoundsException.
        Doa doa = mValues.get(position);

        // The Farsi text is set even when the holder hid that view through the tarjome setting, so
        // showing it later needs no rebind of the text.
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // Only the row whose position equals MainActivity.PlayingItemPost gets the border
        // drawable. The else branch is needed because RecyclerView reuses views: a reused row that
        // had the border would otherwise keep it. A change to PlayingItemPost shows only once the
        // rows are bound again.
        if( MainActivity.PlayingItemPost == position ){
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            holder.card.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }

        // "night" is read with default 1, so an absent value and a stored 1 both give color1 text,
        // and any other value gives white. Both branches set both views for the same reuse reason
        // as the background.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(android.graphics.Color.WHITE);
            holder.itm_farsi.setTextColor(android.graphics.Color.WHITE);
        }



//play action
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because & binds tighter than &&, this reads mp != null && (not playing &
                // preference != 0): a null player stops evaluation, while with a player present
                // both sides of & are evaluated. A tap acts only while mp exists, is not playing,
                // and the preference is nonzero. Example: preference 3, player paused, tap on row
                // 2 seeks to 00:25 and starts.
                if (MainActivity.mp != null && MainActivity.mp.isPlaying() != true & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) != 0) {
                    gotowithposition(position);
                    // Logs the tapped position at error level under the tag "jordan=> ".
                    Log.e("jordan=> ", "" + position);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the caller's live list, since the constructor stores that reference rather than a
        // copy.
        return mValues.size();
    }


    /**
     * Maps a row position and the stored preference value to a playback offset and then starts the
     * player. Rows 0 to 14 each have a case. Inside a case the preference is read again for every
     * if, and the tests compare against different values, so at most one seek runs. A preference
     * outside 1 to 8, or a position above 14, runs no seek, and start resumes from wherever mp
     * already is. Requires MainActivity.mp to be non-null; the tap handler checks this before
     * calling.
     */
    public void gotowithposition(final int po){
        switch (po){
            // At position 0, preference values 1 to 7 all seek to 0 ms; only 8 seeks to 00:05,
            // which is 5000 ms, the same offset that 8 uses for position 1.
            case 0 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("00:05"));

                }
            }
            break;

            // Across rows 0 to 14, the offsets for any single preference value never decrease as
            // the position grows, so for a fixed value a later row always seeks to the same point
            // as an earlier one or past it.
            case 1 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:03"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:13"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:11"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("00:11"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:17"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:07"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("00:07"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    // Preference 8 gives 00:05 here as in case 0, so rows 0 and 1 start at the
                    // same point for that value.
                    MainActivity.mp.seekTo(tomill("00:05"));

                }
            }
            break;

            case 2 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:14"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:27"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:25"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("00:24"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:30"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:21"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("00:40"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("00:20"));

                }
            }
            break;

            case 3 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:17"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:34"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:31"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("00:37"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:37"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:31"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("00:52"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("00:26"));

                }
            }
            break;

            case 4 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:28"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:47"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:46"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("00:43"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:49"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:37"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    // Example: position 4 with preference 7 calls tomill("01:17"), giving (60 × 1
                    // + 17) × 1000 = 77000 ms.
                    MainActivity.mp.seekTo(tomill("01:17"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("00:42"));

                }
            }
            break;

            case 5 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:36"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("00:58"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("00:57"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("00:53"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("00:58"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:45"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("01:38"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("00:54"));

                }
            }
            break;

            case 6 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:42"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:08"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:06"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:01"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:07"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:52"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("01:56"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:04"));

                }
            }
            break;

            case 7 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:46"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:13"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:10"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:08"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:12"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("00:57"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    // Position 7 with preference 7: "02:05" becomes 125 s, which is 125000 ms.
                    MainActivity.mp.seekTo(tomill("02:05"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:08"));

                }
            }
            break;

            case 8 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:52"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:23"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:21"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:16"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:21"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:05"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("02:22"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:17"));

                }
            }
            break;

            case 9 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:56"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:29"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:27"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:24"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:26"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:10"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("02:33"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:24"));

                }
            }
            break;

            case 10 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:05"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:38"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:35"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:31"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:34"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:19"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("02:47"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:33"));

                }
            }
            break;

            case 11 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:08"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:44"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:40"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:36"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:38"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:23"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    // "03:00" is carried by the minutes field alone: 3 × 60 + 0 = 180 s, which is
                    // 180000 ms.
                    MainActivity.mp.seekTo(tomill("03:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:37"));

                }
            }
            break;

            case 12 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:16"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("01:55"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("01:53"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:47"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:47"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:32"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("03:15"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:48"));

                }
            }
            break;

            case 13 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:20"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("02:04"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("02:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("01:54"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("01:55"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:39"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    MainActivity.mp.seekTo(tomill("03:26"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("01:56"));

                }
            }
            break;

            case 14 :{
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 1) {
                    MainActivity.mp.seekTo(tomill("01:27"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 2) {
                    MainActivity.mp.seekTo(tomill("02:11"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 3) {
                    MainActivity.mp.seekTo(tomill("02:08"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 4) {
                    MainActivity.mp.seekTo(tomill("02:01"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 5) {
                    MainActivity.mp.seekTo(tomill("02:00"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 6) {
                    MainActivity.mp.seekTo(tomill("01:46"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 7) {
                    // Row 14 is the last row handled; preference 7 here gives 03:40 (220000 ms),
                    // the largest offset in the whole table.
                    MainActivity.mp.seekTo(tomill("03:40"));
                }
                if ( setting.ReadPreference(CONtext, setting.KeyShared(0), 0, prefsName) == 8) {
                    MainActivity.mp.seekTo(tomill("02:04"));

                }
            }
            break;

        }
        // Runs after the switch whether or not a seek happened, so every call starts playback.
        // After a seek it starts at the new offset; with no matching case it starts from mp's
        // current position.
        MainActivity.mp.start();
        // Switches MainActivity's play button to the pause icon to match the playback just
        // started. Nothing in this adapter changes PlayingItemPost, so a tap does not move the
        // highlighted row.
        MainActivity.play.setImageResource(R.drawable.pause_circle);


    }




    /**
     * Inner, non-static class so that it can read the adapter's CONtext and sh; both are set in
     * the adapter constructor before any holder exists.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        /**
         * Row root that receives both the border highlight and the tap listener in
         * onBindViewHolder.
         */
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);

            // Each holder loads its own Typeface objects. The Arabic face comes from the asset
            // path stored under font_type, with "Neirizi.ttf" as the default; createFromAsset
            // throws if no asset exists at that path.
            Typeface font = Typeface.createFromAsset(CONtext.getAssets(), sh.getString("font_type", "Neirizi.ttf"));
            Typeface sans = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes come from the same font_size key but with different defaults. With
            // nothing stored, Arabic is 17 (12 + 5) and Farsi 14. With 16 stored, Arabic is 21 and
            // Farsi 16, so a stored value always makes the Arabic text 5 larger.
            int size = sh.getInt("font_size", 12) + 5;
            int size2 = sh.getInt("font_size", 14);

            // tarjome defaults to 1, which shows the Farsi line. Any other value uses GONE, so the
            // view takes no space and the row holds only the Arabic text.
            if (sh.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else itm_farsi.setVisibility(View.GONE);

            itm_arabi.setTypeface(font);
            // setTextSize with a plain number is read in scaled pixels, so the system font scale
            // also applies to these sizes.
            itm_arabi.setTextSize(size);

            itm_farsi.setTypeface(sans);
            itm_farsi.setTextSize(size2);


        }
    }


    //get specific millisecond form string time
    private int tomill(final String time) {
        final int millsecond;
        final Long sum;
        // Expects "MM:SS" with exactly two minute digits: characters 0 and 1 are minutes, index 2
        // is skipped as the separator, and everything from index 3 on is seconds. A string like
        // "1:05" makes substring(0, 2) return "1:", and parseInt throws NumberFormatException.
        final int min = Integer.parseInt(time.substring(0, 2));
        final int sec = Integer.parseInt(time.substring(3));
        // Example: "01:38" gives 60 × 1 + 38 = 98 seconds.
        sum = (long) ((60 * min) + sec);
        // TimeUnit turns 98 s into 98000 ms; the long result is cast to int because seekTo takes
        // an int.
        millsecond = (int) TimeUnit.SECONDS.toMillis(sum);

        // This method only converts. Each caller passes the result to seekTo, and start is reached
        // at the end of gotowithposition.
        return millsecond;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the adapter position, so row 5 has id 5; ids follow positions, not the Doa
        // items in them.
        return position;
    }

}
