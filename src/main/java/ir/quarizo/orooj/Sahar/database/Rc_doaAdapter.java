/*
 * Shows a list of Doa items, one row each, with the Arabic text and, depending on a stored
 * setting, the Farsi text below it, styled from the "setting" SharedPreferences file. The adapter
 * shares state with MainActivity through its static fields: PlayingItemPost picks the highlighted
 * row, mp is the player that row taps control, and play is the button whose icon is switched to
 * pause. Tapping a row, when mp exists and is not playing and the preference read through Setting
 * is nonzero, calls gotowithposition, which seeks mp to a fixed time for that row and that
 * preference value and starts playback. MainActivity.mp must therefore be assigned before rows are
 * tapped.
 */
package ir.quarizo.orooj.Sahar.database;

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
import ir.quarizo.orooj.Sahar.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Passed as the last argument to every Setting.ReadPreference call in this class.
     */
    private final String s= "sahar";
    private List<Doa> mValues;
    /**
     * Context for resources, assets and preferences, used by the adapter and by each ViewHolder.
     */
    Context CONtext;
    SharedPreferences sh;
    Setting setting;
    {
        // Runs before the constructor body, so setting already exists when the constructor
        // finishes.
        setting= new Setting();
    }
    Vibrator vib;
    public Rc_doaAdapter(Context mContext, List<Doa> items) {
        // Keeps the caller's list reference, so getItemCount and onBindViewHolder read whatever
        // that list holds at the time of the call.
        mValues = items;
        CONtext = mContext;
        this.vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // Same "setting" file that ViewHolder reads for font and translation choices; here it
        // supplies the "night" value read on each bind.
        sh = CONtext.getSharedPreferences("setting", android.content.Context.MODE_PRIVATE);
    }

    @Override
    public Rc_doaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row index selects the Doa here and is also the key that gotowithposition switches on
        // when the row is tapped.
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // Both branches set a background because row views are recycled; without the else, a
        // reused view would keep the border from an earlier row.
        if (MainActivity.PlayingItemPost == position)
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        else
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        // A missing "night" value counts as 1 and gives color1 text; any other stored value gives
        // white text. Both branches set the color for the same recycling reason as above.
        if(sh.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // The listener captures the position passed at bind time, so a tap seeks for the row index
        // the view was last bound to.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while mp is playing do nothing, as do taps when the preference read through
                // Setting equals 0 (its default).
                if(MainActivity.mp != null && MainActivity.mp.isPlaying() == false & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) != 0){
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
    public long getItemId(int position)
    {
        // The item id is the position itself, so row 3 always reports id 3 no matter which Doa it
        // holds.
        return position;
    }
    /**
     * Inner, non-static class so it can use the adapter's CONtext when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_farsi;
        public final TextView itm_arabi;
        RelativeLayout card;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = view.findViewById(R.id.card);
            itm_arabi = view.findViewById(R.id.itm_arabi) ;
            itm_farsi = view.findViewById(R.id.itm_farsi);

            // Fonts, sizes and translation visibility are applied only when a holder is created,
            // not on each bind, so a changed preference shows only in newly created holders.
            SharedPreferences prefs = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // "font_type" holds an asset path for the Arabic face, defaulting to "Neirizi.ttf";
            // the Farsi face is always "font/sans.ttf".
            Typeface font = Typeface.createFromAsset(CONtext.getAssets(),prefs.getString("font_type", "Neirizi.ttf"));
            Typeface font_farsi = Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");
            // Both sizes come from the same "font_size" key with different defaults: with 14
            // stored, Arabic is 19 and Farsi 14; with nothing stored, Arabic is 17 (12 + 5) and
            // Farsi 14. setTextSize(float) treats these as scaled pixels.
            int size_arabi = prefs.getInt("font_size", 12) + 5;
            int size_farsi = prefs.getInt("font_size", 14);
            // A missing "tarjome" value counts as 1 and shows the translation; any other value
            // uses GONE so the hidden text leaves no empty space.
            if(prefs.getInt("tarjome", 1) == 1)
                itm_farsi.setVisibility(View.VISIBLE);
            else
                itm_farsi.setVisibility(View.GONE);

            itm_arabi.setTypeface(font);
            itm_arabi.setTextSize(size_arabi);
            itm_farsi.setTypeface(font_farsi);
            itm_farsi.setTextSize(size_farsi);
        }

    }

    /**
     * Seeks the shared player to a fixed start time for row index cur, which must be 0 to 22 to
     * match a case, and the preference value 1, 2 or 3, then starts playback. Each if rereads the
     * preference, and only the one equal to the stored value fires. Example: row 4 with value 2
     * picks "01:42", and tomill gives 102 000 ms. tomill already seeks and starts; its result is
     * passed to seekTo again at the same position. MainActivity.mp is not checked for null here;
     * the click handler checks it before calling.
     */
    public void gotowithposition(int cur){
        switch (cur) {
            // Row 0 starts at "00:00" for all three preference values.
            case 0:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            // From here on, the three values give different times for the same row, so each row
            // index has its own start time for each value.
            case 1:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("00:50"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("00:34"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("00:49"));
                }
                break;
            case 2:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("01:24"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("00:55"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("01:26"));
                }
                break;
            case 3:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("01:59"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("01:17"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("02:03"));
                }
                break;
            case 4:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("02:32"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("01:42"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("03:04"));
                }
                break;
            case 5:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("03:04"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("02:04"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("03:40"));
                }
                break;
            case 6:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("03:36"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("02:30"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("04:14"));
                }
                break;
            case 7:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("04:09"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("02:58"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("04:52"));
                }
                break;
            case 8:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("04:40"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("03:21"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("05:29"));
                }
                break;
            case 9:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("05:09"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("03:48"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("06:05"));
                }
                break;
            case 10:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("05:38"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("04:14"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("06:38"));
                }
                break;
            case 11:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("06:08"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("04:39"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("07:13"));
                }
                break;
            case 12:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("06:45"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("05:10"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("07:54"));
                }
                break;
            case 13:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("07:16"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("05:33"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("08:25"));
                }
                break;
            case 14:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("07:41"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("05:56"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("08:56"));
                }
                break;
            case 15:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("08:10"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("06:27"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("09:37"));
                }
                break;
            case 16:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("08:36"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("06:53"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("10:10"));
                }
                break;
            case 17:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("09:06"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("07:18"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("10:47"));
                }
                break;
            case 18:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("09:31"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("07:40"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("11:18"));
                }
                break;
            case 19:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("09:54"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("08:03"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("11:53"));
                }
                break;
            case 20:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("10:20"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("08:26"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("12:28"));
                }
                break;
            case 21:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("10:50"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("08:53"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("13:08"));
                }
                break;
            case 22:
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 1){
                    MainActivity.mp.seekTo(tomill("11:12"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 2){
                    MainActivity.mp.seekTo(tomill("09:14"));
                }
                if(setting.ReadPreference(CONtext, setting.KeyShared(0), 0, s) == 3){
                    MainActivity.mp.seekTo(tomill("13:37"));
                }
                break;
        }
        // Reached after every case and also when no case or no preference value matched; in that
        // case playback resumes from the player's current position.
        MainActivity.mp.start();
        // Sets the shared play button to the pause drawable to show that playback has started.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }
    // Converts an "mm:ss" time to milliseconds, seeks the player there and starts it.
    private int tomill(String duration)  {

        // Requires the fixed "mm:ss" shape: two minute digits at indexes 0 and 1, a separator at
        // index 2, and seconds from index 3 on. Non-digits make parseInt throw
        // NumberFormatException. Minutes above 99 cannot be written in this shape.
        long minutes = Integer.parseInt(duration.substring(0,2));
        long secondss = Integer.parseInt(duration.substring(3));
        // Total seconds; for example "05:29" gives 5 * 60 + 29 = 329.
        long string = (minutes*60L) + secondss;
        // 329 seconds becomes 329 000 ms. The int casts hold for every time used above, the
        // largest being "13:37", which is 817 000 ms.
        int millis = (int) TimeUnit.SECONDS.toMillis((int) string);
        // Seeking and starting happen here as a side effect, before the value is returned to the
        // caller.
        MainActivity.mp.seekTo(millis);
        MainActivity.mp.start();
        return millis;
    }



}
