/*
 * Shows a list of Doa entries as rows of Arabic text with an optional Farsi line, and lets a tap
 * on a row jump the shared audio playback to that row's start. onCreateViewHolder builds a
 * ViewHolder that applies font face, size and translation visibility from the "setting"
 * preferences. onBindViewHolder then fills the text, highlights the row whose position matches
 * MainActivity.PlayingItemPost and sets the day or night text colour. A tap passes a gate on the
 * shared MainActivity.mp player and the "adile" preferences. gotowithposition then maps the row
 * index to a fixed time offset, seeks, starts playback and swaps MainActivity.play to the pause
 * icon.
 */
package ir.quarizo.orooj.Adile.database;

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

import ir.quarizo.orooj.Adile.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Name of the preferences file read by the click gate; display settings come from the separate
     * "setting" file held in prefs.
     */
    private final String prefName = "adile";
    Context CONtext;
    SharedPreferences prefs;
    Vibrator vibrator;
    Setting setting = new Setting();
    private List<Doa> mValues;

    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        vibrator = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // ViewHolder is an inner class that reads CONtext and prefs in its constructor, so both
        // must be set here before RecyclerView asks for the first holder.
        prefs = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // Only the row whose index equals MainActivity.PlayingItemPost gets the border; every
        // other row is reset to transparent, which matters because a recycled holder may still
        // carry the border from an earlier bind.
        if(MainActivity.PlayingItemPost == position){
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));

        }else{
            holder.card.setBackgroundColor(Color.TRANSPARENT);

        }
        // A stored "night" of 1, or no value at all, selects color1 text; any other value selects
        // white.
        if (prefs.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }


        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The jump happens only while the player exists but is not playing, and the int
                // stored under setting.KeyShared(0) in the "adile" file is non-zero; otherwise the
                // tap is ignored.
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying() && setting.ReadPreference(CONtext,setting.KeyShared(0),0,prefName)!=0){

                    gotowithposition(position);
                }

            }
        });


    }

    @Override
    public long getItemId(int position) {
        // Uses the row index as the item id, so ids follow positions rather than item identity.
        return position;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            // Typefaces, sizes and translation visibility are applied once per holder
            // construction, not per bind, so a preference change reaches only holders created
            // afterwards.
            Typeface tf = Typeface.createFromAsset(CONtext.getAssets(), prefs.getString("font_type", "Neirizi.ttf"));
            Typeface tf_2 = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");

            // Both sizes read the same "font_size" key but with different defaults: with nothing
            // stored, Arabic gets 12+5 = 17 and Farsi 14; with 10 stored, Arabic gets 15 and Farsi
            // 10.
            final int textSize = prefs.getInt("font_size", 12) + 5;
            final int tarjome = prefs.getInt("font_size", 14);
            // A "tarjome" value of 1, the default, shows the Farsi line; any other value hides it
            // with GONE, so it takes no space in the row.
            if (prefs.getInt("tarjome", 1) == 1){
                itm_farsi.setVisibility(View.VISIBLE);
            }else{
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(tf);
            itm_arabi.setTextSize(textSize);
            itm_farsi.setTypeface(tf_2);
            itm_farsi.setTextSize(tarjome);
        }
    }

    /**
     * Maps list positions 0 to 42 to fixed "MM:SS" offsets in the recording, so item order must
     * match the audio. For position 5, "01:38" becomes 98000 ms. Any other position falls to
     * default, which skips the seek and resumes from the current point.
     */
    public void gotowithposition(int position) {
        switch (position) {
            case 0:
                MainActivity.mp.seekTo(tomill("00:00"));
                break;
            case 1:
                MainActivity.mp.seekTo(tomill("00:34"));
                break;
            case 2:
                MainActivity.mp.seekTo(tomill("00:54"));
                break;
            case 3:
                MainActivity.mp.seekTo(tomill("01:06"));
                break;
            case 4:
                MainActivity.mp.seekTo(tomill("01:20"));
                break;
            case 5:
                MainActivity.mp.seekTo(tomill("01:38"));
                break;
            case 6:
                MainActivity.mp.seekTo(tomill("01:52"));
                break;
            case 7:
                MainActivity.mp.seekTo(tomill("02:10"));
                break;
            case 8:
                MainActivity.mp.seekTo(tomill("02:25"));
                break;
            case 9:
                MainActivity.mp.seekTo(tomill("02:39"));
                break;
            case 10:
                MainActivity.mp.seekTo(tomill("02:54"));
                break;
            case 11:
                MainActivity.mp.seekTo(tomill("03:09"));
                break;
            case 12:
                MainActivity.mp.seekTo(tomill("03:24"));
                break;
            case 13:
                MainActivity.mp.seekTo(tomill("03:39"));
                break;
            case 14:
                MainActivity.mp.seekTo(tomill("03:56"));
                break;
            case 15:
                MainActivity.mp.seekTo(tomill("04:08"));
                break;
            case 16:
                MainActivity.mp.seekTo(tomill("04:23"));
                break;
            case 17:
                MainActivity.mp.seekTo(tomill("04:43"));
                break;
            case 18:
                MainActivity.mp.seekTo(tomill("04:56"));
                break;
            case 19:
                MainActivity.mp.seekTo(tomill("05:13"));
                break;
            case 20:
                MainActivity.mp.seekTo(tomill("05:35"));
                break;
            case 21:
                MainActivity.mp.seekTo(tomill("05:48"));
                break;
            case 22:
                MainActivity.mp.seekTo(tomill("06:01"));
                break;
            case 23:
                MainActivity.mp.seekTo(tomill("06:14"));
                break;
            case 24:
                MainActivity.mp.seekTo(tomill("06:29"));
                break;
            case 25:
                MainActivity.mp.seekTo(tomill("06:42"));
                break;
            case 26:
                MainActivity.mp.seekTo(tomill("06:55"));
                break;
            case 27:
                MainActivity.mp.seekTo(tomill("07:10"));
                break;
            case 28:
                MainActivity.mp.seekTo(tomill("07:22"));
                break;
            case 29:
                MainActivity.mp.seekTo(tomill("07:41"));
                break;
            case 30:
                MainActivity.mp.seekTo(tomill("07:59"));
                break;
            case 31:
                MainActivity.mp.seekTo(tomill("08:16"));
                break;
            case 32:
                MainActivity.mp.seekTo(tomill("08:28"));
                break;
            case 33:
                MainActivity.mp.seekTo(tomill("08:46"));
                break;
            case 34:
                MainActivity.mp.seekTo(tomill("09:04"));
                break;
            case 35:
                MainActivity.mp.seekTo(tomill("09:27"));
                break;
            case 36:
                MainActivity.mp.seekTo(tomill("09:48"));
                break;
            case 37:
                MainActivity.mp.seekTo(tomill("10:03"));
                break;
            case 38:
                MainActivity.mp.seekTo(tomill("10:19"));
                break;
            case 39:
                MainActivity.mp.seekTo(tomill("10:44"));
                break;
            case 40:
                MainActivity.mp.seekTo(tomill("10:57"));
                break;
            case 41:
                MainActivity.mp.seekTo(tomill("11:15"));
                break;
            case 42:
                MainActivity.mp.seekTo(tomill("11:30"));
                break;
            default:
                break;

        }
        // Runs for every position, including unmapped ones, then shows the pause icon to match
        // playback; the caller must already have checked that mp is non-null.
        MainActivity.mp.start();
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    /**
     * Converts "MM:SS" to milliseconds: characters 0-1 are minutes and everything from index 3 on
     * is seconds, so "10:44" gives 60*10+44 = 644 s = 644000 ms. Minutes must be exactly two
     * digits; a malformed string makes parseInt throw NumberFormatException.
     */
    private int tomill(String des) {
        int sec = (int) ((60L * Integer.parseInt(des.substring(0, 2))) + Integer.parseInt(des.substring(3)));
        return (int) TimeUnit.SECONDS.toMillis(sec);
    }
}
