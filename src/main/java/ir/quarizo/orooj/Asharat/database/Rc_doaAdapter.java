/*
 * Binds a list of Doa rows, each with Arabic and Persian text, into a RecyclerView and links each
 * row to a time offset in the audio played by MainActivity's shared static player. Typeface, text
 * size and translation visibility are read from the "setting" shared preferences when a holder is
 * created, while night-mode colors are read again on every bind. MainActivity.PlayingItemPost
 * marks the row drawn with a border. Tapping a row while the player exists and is paused calls
 * gotowithposition, which seeks to that row's hard-coded mm:ss offset, converted by tomill, then
 * starts playback and switches MainActivity's play button to the pause image.
 */
package ir.quarizo.orooj.Asharat.database;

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

import ir.quarizo.orooj.Asharat.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * The adapter keeps the caller's list reference, so getItemCount and binding reflect whatever
     * that list holds at the time.
     */
    private List<Doa> mValues;
    Context CONtext;
    Vibrator vib;
    SharedPreferences sh;
    private final String category = "asharat";

    public Rc_doaAdapter(Context context ,List<Doa> items) {
        this.setting = new Setting();
        mValues = items;
        this.CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // Mode 0 opens the same private "setting" file that the ViewHolder constructor reads.
        sh = CONtext.getSharedPreferences("setting", 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout parameters resolve.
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

        // Both branches set a background so a recycled view never keeps the highlight from a row
        // it showed earlier. Only the row whose index equals MainActivity.PlayingItemPost gets the
        // border drawable.
        if(MainActivity.PlayingItemPost==position)
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable( R.drawable.border));
        else
            holder.card.setBackgroundColor(Color.TRANSPARENT);

        // A stored "night" of 1, or no value at all, selects color1 text. Any other value selects
        // white. Both branches run on every bind, so a preference change shows up on the next
        // rebind.
        if(sh.getInt("night", 1)==1 ){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }else{
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // The listener uses the position captured at bind time. A tap is ignored when the player
        // is null or already playing, so it can only start playback from a paused or stopped state
        // and never jumps mid-play.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.mp != null){
                    if(!MainActivity.mp.isPlaying() ){
                        gotowithposition(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * This is an inner class rather than a static nested one because its constructor reads the
     * adapter's CONtext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView  itm_arabi;
        public final TextView  itm_farsi;
        RelativeLayout card;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);

            // These preferences are applied once per holder, and onBindViewHolder does not reapply
            // them. Font, size or translation changes therefore reach only holders created
            // afterwards, or all holders once the adapter is rebuilt.
            SharedPreferences sh = CONtext.getSharedPreferences("setting", 0);
            // The "font_type" value is used directly as an asset path, with "Neirizi.ttf" at the
            // asset root as the default.
            Typeface arbicTypface = Typeface.createFromAsset(CONtext.getAssets(), sh.getString("font_type","Neirizi.ttf"));
            Typeface fontTypeface = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");

            // The same "font_size" key drives both sizes, with a different default for each. A
            // stored 16 gives Arabic 21 and Persian 16. When nothing is stored, Arabic is 12+5=17
            // and Persian is 14. TextView.setTextSize(float) treats the values as sp.
            int sizearabi = sh.getInt("font_size",12)+5;
            int sizefarsi = sh.getInt("font_size",14);

            // A "tarjome" of 1, or no value, shows the Persian line. Otherwise GONE removes it
            // from layout entirely, so the row shrinks.
            if(sh.getInt("tarjome", 1)==1 ) itm_farsi.setVisibility(View.VISIBLE);
            else itm_farsi.setVisibility(View.GONE);

            itm_arabi.setTypeface(arbicTypface);itm_arabi.setTextSize(sizearabi);
            itm_farsi.setTypeface(fontTypeface);itm_farsi.setTextSize(sizefarsi);
        }
    }

    Setting setting;

    /**
     * Requires MainActivity.mp to be non-null, which the row click checks before calling. x is the
     * adapter position, not a Doa field, so the table below must stay aligned with the order of
     * mValues.
     */
    public void gotowithposition(int x){

        // Each case seeks to the start of that row's recitation, for example case 10 goes to
        // "01:44", which is 104000 ms. Indices with no case, such as 73, 105 or anything above
        // 112, skip the seek, so playback resumes from the current position.
        switch (x) {
        case 0:
            MainActivity.mp.seekTo(tomill("00:00"));
            break;
        case 1:
            MainActivity.mp.seekTo(tomill("00:18"));
            break;
        case 2:
            MainActivity.mp.seekTo(tomill("00:26"));
            break;
        case 3:
            MainActivity.mp.seekTo(tomill("00:34"));
            break;
        case 4:
            MainActivity.mp.seekTo(tomill("00:47"));
            break;
        case 5:
            MainActivity.mp.seekTo(tomill("00:56"));
            break;
        case 6:
            MainActivity.mp.seekTo(tomill("01:07"));
            break;
        case 7:
            MainActivity.mp.seekTo(tomill("01:16"));
            break;
        case 8:
            MainActivity.mp.seekTo(tomill("01:25"));
            break;
        case 9:
            MainActivity.mp.seekTo(tomill("01:32"));
            break;
        case 10:
            MainActivity.mp.seekTo(tomill("01:44"));
            break;
        case 11:
            MainActivity.mp.seekTo(tomill("01:55"));
            break;
        case 12:
            MainActivity.mp.seekTo(tomill("02:07"));
            break;
        case 13:
            MainActivity.mp.seekTo(tomill("02:20"));
            break;
        case 14:
            MainActivity.mp.seekTo(tomill("02:31"));
            break;
        case 15:
            MainActivity.mp.seekTo(tomill("02:40"));
            break;
        case 16:
            MainActivity.mp.seekTo(tomill("02:49"));
            break;
        case 17:
            MainActivity.mp.seekTo(tomill("03:02"));
            break;
        case 18:
            MainActivity.mp.seekTo(tomill("03:15"));
            break;
        case 19:
            MainActivity.mp.seekTo(tomill("03:21"));
            break;
        case 20:
            MainActivity.mp.seekTo(tomill("03:34"));
            break;
        case 21:
            MainActivity.mp.seekTo(tomill("03:52"));
            break;
        case 22:
            MainActivity.mp.seekTo(tomill("04:06"));
            break;
        case 23:
            MainActivity.mp.seekTo(tomill("04:17"));
            break;
        case 24:
            MainActivity.mp.seekTo(tomill("04:31"));
            break;
        case 25:
            MainActivity.mp.seekTo(tomill("04:44"));
            break;
        case 26:
            MainActivity.mp.seekTo(tomill("05:00"));
            break;
        case 27:
            MainActivity.mp.seekTo(tomill("05:11"));
            break;
        case 28:
            MainActivity.mp.seekTo(tomill("05:20"));
            break;
        case 29:
            MainActivity.mp.seekTo(tomill("05:32"));
            break;
        case 30:
            MainActivity.mp.seekTo(tomill("05:43"));
            break;
        case 31:
            MainActivity.mp.seekTo(tomill("05:53"));
            break;
        case 32:
            MainActivity.mp.seekTo(tomill("06:03"));
            break;
        case 33:
            MainActivity.mp.seekTo(tomill("06:18"));
            break;
        case 34:
            MainActivity.mp.seekTo(tomill("06:34"));
            break;
        case 35:
            MainActivity.mp.seekTo(tomill("06:50"));
            break;
        case 36:
            MainActivity.mp.seekTo(tomill("07:06"));
            break;
        case 37:
            MainActivity.mp.seekTo(tomill("07:19"));
            break;
        case 38:
            MainActivity.mp.seekTo(tomill("07:27"));
            break;
        case 39:
            MainActivity.mp.seekTo(tomill("07:38"));
            break;
        case 40:
            MainActivity.mp.seekTo(tomill("07:53"));
            break;
        case 41:
            MainActivity.mp.seekTo(tomill("08:14"));
            break;
        case 42:
            MainActivity.mp.seekTo(tomill("08:29"));
            break;
        case 43:
            MainActivity.mp.seekTo(tomill("08:38"));
            break;
        case 44:
            MainActivity.mp.seekTo(tomill("08:50"));
            break;
        case 45:
            MainActivity.mp.seekTo(tomill("09:05"));
            break;
        case 46:
            MainActivity.mp.seekTo(tomill("09:14"));
            break;
        case 47:
            MainActivity.mp.seekTo(tomill("09:32"));
            break;
        case 48:
            MainActivity.mp.seekTo(tomill("09:40"));
            break;
        case 49:
            MainActivity.mp.seekTo(tomill("09:47"));
            break;
        case 50:
            MainActivity.mp.seekTo(tomill("09:55"));
            break;
        case 51:
            MainActivity.mp.seekTo(tomill("10:04"));
            break;
        case 52:
            MainActivity.mp.seekTo(tomill("10:09"));
            break;
        case 53:
            MainActivity.mp.seekTo(tomill("10:15"));
            break;
        case 54:
            MainActivity.mp.seekTo(tomill("10:25"));
            break;
        case 55:
            MainActivity.mp.seekTo(tomill("10:33"));
            break;
        case 56:
            MainActivity.mp.seekTo(tomill("10:42"));
            break;
        case 57:
            MainActivity.mp.seekTo(tomill("10:50"));
            break;
        case 58:
            MainActivity.mp.seekTo(tomill("11:02"));
            break;
        case 59:
            MainActivity.mp.seekTo(tomill("11:16"));
            break;
        case 60:
            MainActivity.mp.seekTo(tomill("11:24"));
            break;
        case 61:
            MainActivity.mp.seekTo(tomill("11:37"));
            break;
        case 62:
            MainActivity.mp.seekTo(tomill("11:56"));
            break;
        case 63:
            MainActivity.mp.seekTo(tomill("12:09"));
            break;
        case 64:
            MainActivity.mp.seekTo(tomill("12:13"));
            break;
        case 65:
            MainActivity.mp.seekTo(tomill("12:21"));
            break;
        case 66:
            MainActivity.mp.seekTo(tomill("12:28"));
            break;
        case 67:
            MainActivity.mp.seekTo(tomill("12:38"));
            break;
        case 68:
            MainActivity.mp.seekTo(tomill("12:51"));
            break;
        case 69:
            MainActivity.mp.seekTo(tomill("12:57"));
            break;
        case 70:
            MainActivity.mp.seekTo(tomill("13:03"));
            break;
        case 71:
            MainActivity.mp.seekTo(tomill("13:09"));
            break;
        case 72:
            MainActivity.mp.seekTo(tomill("13:23"));
            break;
        case 74:
            MainActivity.mp.seekTo(tomill("13:43"));
            break;
        case 76:
            MainActivity.mp.seekTo(tomill("13:57"));
            break;
        case 78:
            MainActivity.mp.seekTo(tomill("14:23"));
            break;
        case 80:
            MainActivity.mp.seekTo(tomill("14:35"));
            break;
        case 82:
            MainActivity.mp.seekTo(tomill("14:40"));
            break;
        case 84:
            MainActivity.mp.seekTo(tomill("14:46"));
            break;
        case 86:
            MainActivity.mp.seekTo(tomill("14:50"));
            break;
        case 88:
            MainActivity.mp.seekTo(tomill("14:55"));
            break;
        case 90:
            MainActivity.mp.seekTo(tomill("14:59"));
            break;
        case 92:
            MainActivity.mp.seekTo(tomill("15:03"));
            break;
        case 94:
            MainActivity.mp.seekTo(tomill("15:07"));
            break;
        case 96:
            MainActivity.mp.seekTo(tomill("15:12"));
            break;
        case 98:
            MainActivity.mp.seekTo(tomill("15:18"));
            break;
        case 100:
            MainActivity.mp.seekTo(tomill("15:22"));
            break;
        case 102:
            MainActivity.mp.seekTo(tomill("15:29"));
            break;
        case 104:
            MainActivity.mp.seekTo(tomill("15:35"));
            break;
        case 108:
            MainActivity.mp.seekTo(tomill("15:38"));
            break;
        case 109:
            MainActivity.mp.seekTo(tomill("15:49"));
            break;
        case 110:
            MainActivity.mp.seekTo(tomill("15:58"));
            break;
        case 112:
            MainActivity.mp.seekTo(tomill("16:06"));
            break;
    }
    // Playback starts after the seek, and the shared play button switches to the pause image so
    // MainActivity's control matches the player state.
    MainActivity.mp.start();
    MainActivity.play.setImageResource(R.drawable.pause_circle);

}


    // converts an "mm:ss" timestamp to milliseconds
    private int tomill(String firstdecimal) {
        // Expects exactly two minute digits at indices 0-1 and a separator at index 2. Everything
        // after index 2 is parsed as seconds. For "03:52": 3*60+52=232 seconds, then 232000 ms. A
        // non-numeric part makes Integer.parseInt throw NumberFormatException.
        int firstint;

        firstint = (int) ((Integer.parseInt(firstdecimal.substring(0, 2))*60)+
                (Integer.parseInt(firstdecimal.substring(3))));

        // TimeUnit returns a long, and the cast to int is lossless for any value that two minute
        // digits can produce.
        firstint = (int) TimeUnit.SECONDS.toMillis(firstint);
        return firstint;
    }

    /**
     * Item ids equal positions, so an id names a row slot rather than a particular Doa, and it
     * changes meaning if the list is reordered.
     */
    @Override
    public long getItemId(int position) { return position; }


}
