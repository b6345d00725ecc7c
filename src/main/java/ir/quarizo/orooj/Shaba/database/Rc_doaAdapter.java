/*
 * Shows a list of Doa entries in a RecyclerView, putting each entry's getarabi() and getfarsi()
 * text into a row inflated from R.layout.item, and lets a tap on a row move shared audio playback
 * to a fixed time for that row. Row looks come from the "setting" SharedPreferences file. Fonts,
 * sizes and translation visibility are applied once when a ViewHolder is created, while text color
 * and the highlight border are set again on every bind. The adapter shares state with MainActivity
 * through its static fields: PlayingItemPost picks the highlighted row, mp is the player that
 * gotowithposition seeks and starts, and play is the control whose image switches after a jump.
 */
package ir.quarizo.orooj.Shaba.database;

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
import ir.quarizo.orooj.Shaba.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Row i shows mValues.get(i) and, when tapped, seeks to the time in case i of gotowithposition.
 * The order of the list is therefore what ties each text to its time. The constructor stores the
 * caller's list reference, not a copy.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * Passed as the last argument of every setting.ReadPreference call in this adapter.
     */
    private final String tag = "shaba";
    private List<Doa> mValues;
    Vibrator vib;
    /**
     * Used only for the ReadPreference and KeyShared calls that gate tap handling and seeking.
     */
    Setting setting = new Setting();
    /**
     * Kept for resources, assets and preferences. The inner ViewHolder class reads it too, so it
     * must be set before any holder is created, which the constructor does.
     */
    Context CONtext;
    /**
     * Opened once here and read on every bind for the "night" key. Each ViewHolder opens its own
     * handle to the same file.
     */
    SharedPreferences sh;

    /**
     * items must not be null, because getItemCount calls size() on it.
     */
    public Rc_doaAdapter(Context CONtext, List<Doa> items) {
        mValues = items;
        this.CONtext = CONtext;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh = this.CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        // Font and visibility settings are applied inside the ViewHolder constructor. A change to
        // those preferences therefore shows only in holders created afterwards, not in recycled
        // ones.
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position comes from the RecyclerView and stays below getItemCount(), so it indexes
        // mValues directly.
        Doa doa = mValues.get(position);

        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());


        // Only the row whose position equals MainActivity.PlayingItemPost gets the border. The
        // else branch is needed because a recycled view may still carry the border from the row it
        // showed before.
        if(MainActivity.PlayingItemPost == position)
        {
          holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }
        else
        {
            holder.card.setBackgroundColor(Color.TRANSPARENT);

        }
        // "night" is read with a default of 1. A stored 1, or no value, gives color1; any other
        // value gives white. Both branches set a color so that a recycled row never keeps its old
        // one.
        if (sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));

        }
        else
        {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // Each bind replaces the previous listener, and the new one captures the position this
        // bind was made for.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap acts only when mp exists, is not playing, and the ReadPreference call for
                // KeyShared(0) with 0 as its third argument returns a nonzero value. Tapping while
                // audio plays does nothing.
                if ((MainActivity.mp != null) && !MainActivity.mp.isPlaying() && (setting.ReadPreference(CONtext, setting.KeyShared(0), 0, tag) != 0)) {
                    gotowithposition(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per list entry. An empty list shows no rows and no row can be tapped.
        return mValues.size();

    }

    @Override
    public long getItemId(int position) {
        // The id equals the index, so an entry's id changes if the list is reordered.
        return position;
    }

    /**
     * Declared as an inner class so its constructor can read the adapter's CONtext for preferences
     * and assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Each id must exist in R.layout.item. Otherwise findViewById returns null and the
            // later setText or setTypeface calls fail.
            card=(RelativeLayout)mView.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);


            // Read once per holder creation, not per bind, so every row drawn by this holder uses
            // the values found at this moment.
            SharedPreferences sharedPreferences = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The stored "font_type" string, or "Neirizi.ttf" if none is stored, is used as an
            // asset path. Typeface.createFromAsset throws a RuntimeException when that asset
            // cannot be loaded, which would fail row creation.
            Typeface typeFaceArabi = Typeface.createFromAsset(CONtext.getAssets(), sharedPreferences.getString("font_type", "Neirizi.ttf"));
            Typeface typeFaceFarsi = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes come from the same "font_size" key but with different defaults. A stored
            // 16 gives 21 for itm_arabi and 16 for itm_farsi. With nothing stored, the sizes are
            // 17 and 14.
            int arabiFont = sharedPreferences.getInt("font_size", 12) + 5;
            int tarjomeFont = sharedPreferences.getInt("font_size", 14);
            // A stored 1, or no value, shows itm_farsi. Any other value uses GONE, so the row also
            // gives up the space of the hidden text.
            int enableTarjome = sharedPreferences.getInt("tarjome", 1);

            if (enableTarjome == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);

            }
            itm_arabi.setTypeface(typeFaceArabi);
            itm_arabi.setTextSize(arabiFont);
            itm_farsi.setTypeface(typeFaceFarsi);
            itm_farsi.setTextSize(tarjomeFont);


        }

    }

    // Seeks the player to the start time of the verse at the given position, then resumes playback.
    public void gotowithposition(int position) {
        // Cases 0 to 61 each pair a row index with an "mm:ss" start time. For example, case 4
        // turns "01:17" into 77 seconds, which is 77000 ms. A position above 61 matches no case,
        // so no seek happens and playback resumes from the current point.
        switch (position) {
            case 0:
                // Every case repeats this test: the seek happens only when ReadPreference for
                // KeyShared(0), called with 1 as its third argument, returns 1. When the test
                // fails, the case reaches break without seeking.
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("00:00"));
                break;

            case 1:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("00:18"));
                break;
            case 2:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("00:34"));
                break;
            case 3:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("00:58"));
                break;
            case 4:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("01:17"));
                break;
            case 5:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("01:27"));
                break;
            case 6:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("01:41"));
                break;

            case 7:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("01:53"));
                break;
            case 8:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("02:11"));
                break;
            case 9:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("02:29"));
                break;
            case 10:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("02:39"));
                break;
            case 11:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("02:52"));
                break;
            case 12:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("03:17"));
                break;
            case 13:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("03:26"));
                break;
            case 14:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("03:45"));
                break;
            case 15:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("03:57"));
                break;
            case 16:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("04:12"));
                break;
            case 17:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("04:37"));
                break;
            case 18:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("04:52"));
                break;
            case 19:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("05:13"));
                break;
            case 20:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("05:21"));
                break;
            case 21:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("05:28"));
                break;
            case 22:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("05:37"));
                break;
            case 23:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("06:00"));
                break;
            case 24:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("06:07"));
                break;
            case 25:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("06:21"));
                break;
            case 26:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("06:32"));
                break;
            case 27:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("06:45"));
                break;

            case 28:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("07:02"));
                break;
            case 29:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("07:25"));
                break;
            case 30:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("07:38"));
                break;
            case 31:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("07:50"));
                break;
            case 32:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("08:07"));
                break;
            case 33:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("08:22"));
                break;
            case 34:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("08:33"));
                break;
            case 35:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("08:48"));
                break;
            case 36:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("09:04"));
                break;
            case 37:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("09:10"));
                break;
            case 38:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("09:23"));
                break;
            case 39:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("09:40"));
                break;
            case 40:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("09:50"));
                break;
            case 41:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("10:11"));
                break;
            case 42:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("10:34"));
                break;
            case 43:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("10:49"));
                break;
            case 44:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("11:06"));
                break;
            case 45:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("11:15"));
                break;
            case 46:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("11:25"));
                break;
            case 47:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("11:44"));
                break;
            case 48:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("12:03"));
                break;
            case 49:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("12:09"));
                break;
            case 50:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("12:35"));
                break;
            case 51:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("12:51"));
                break;
            case 52:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("13:10"));
                break;
            case 53:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("13:28"));
                break;
            case 54:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("13:48"));
                break;
            case 55:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("14:03"));
                break;
            case 56:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("14:15"));
                break;
            case 57:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("14:30"));
                break;
            case 58:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("14:43"));
                break;
            case 59:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("14:58"));
                break;
            case 60:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("15:11"));
                break;
            case 61:
                if ((setting.ReadPreference(CONtext, setting.KeyShared(0), 1, tag) == 1))
                    MainActivity.mp.seekTo(tomill("15:28"));
                break;

        }

        // Runs after the switch whether or not a seek happened, so a tap always restarts the
        // paused player. The play image is then set to pause_circle to match the playing state.
        MainActivity.mp.start();
        MainActivity.play.setImageResource(R.drawable.pause_circle);

    }

    // Converts an "mm:ss" time string to milliseconds.
    private int tomill(String time) {
        // The format is fixed: two minute digits, then any separator at index 2, then the seconds.
        // A non-numeric part throws NumberFormatException, and a string shorter than three
        // characters throws StringIndexOutOfBoundsException.
        int min = Integer.parseInt(time.substring(0, 2));
        int sec = Integer.parseInt(time.substring(3));
        // For "15:28": 15 * 60 + 28 = 928 seconds.
        int du = (int) ((min * 60) + sec);
        // toMillis returns a long. The cast to int keeps the exact value for every time in the
        // table, since the largest, 928000 ms, is far below the int limit.
        return (int) TimeUnit.SECONDS.toMillis(du);
    }


}
