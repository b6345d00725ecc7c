/*
 * Binds a list of Doa entries to rows showing an Arabic and a Farsi text, with the Farsi view
 * shown or hidden, font, size and colour taken from the "setting" preferences. The row whose
 * position equals MainActivity.PlayingItemPost gets a border, so the current row stands out. A tap
 * on a row, when the shared MainActivity.mp player exists and is paused, and the value read from
 * the "arbaeen" preferences is nonzero, goes through gotowithposition. That method picks a
 * timestamp for the row from one of two tables chosen by that value, and tomill turns it into
 * milliseconds, seeks and starts. All playback state is shared through MainActivity's static
 * fields.
 */
package ir.quarizo.orooj.Arbaeen.database;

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

import ir.quarizo.orooj.Arbaeen.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {


   /**
    * Preference file name passed to every setting.ReadPreference call; the value read from it
    * selects the timestamp table in gotowithposition.
    */
   private final String preferenceName = "arbaeen";
    Setting setting = new Setting();
    Utilities utilities = new Utilities();
    /**
     * The caller's list itself, not a copy; a position indexes both this list and the timestamp
     * table in gotowithposition.
     */
    private final List<Doa> mValues;
    /**
     * Opened once in the constructor and read on every bind for the night flag.
     */
    SharedPreferences sharedPreferences;
    Vibrator vibrator ;
    /**
     * Source of resources, assets and preferences for the adapter and for each ViewHolder.
     */
    Context CONtext;


    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        // The cast is needed because getSystemService returns Object.
        vibrator = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sharedPreferences = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here as
        // well would add it twice.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Throws if position is outside mValues, so any change to the list must be followed by a
        // notify call before rebinding.
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());


        // Holders are recycled, so the else branch must clear the background; without it a reused
        // row would keep the border of a row played earlier.
        if (MainActivity.PlayingItemPost == position){
                holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }

        // Night flag defaults to 1 when unset; 1 gives color1 text, any other value gives white.
        // This is re-read on each bind, unlike the fonts read once per holder.
        if (sharedPreferences.getInt("night", 1) == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        } else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // The listener captures the position of this bind; a later bind of the same holder
        // replaces it with the new position.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because & binds tighter than &&, this reads mp != null && (!isPlaying() & value
                // != 0). The preference is read even while playing, but taps during playback are
                // still ignored. An unset value reads as 0, so taps do nothing until it is set.
                if (MainActivity.mp !=null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) !=0) {
                    gotowithposition(position);
                    Log.e("adapter=> " , ""+position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so mValues must not be null.
        return mValues.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    /**
     * Inner, not static, so the constructor can reach the adapter's CONtext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        RelativeLayout card;


        /**
         * Fonts, sizes and translation visibility are read once here, so a preference change only
         * reaches holders created afterwards; existing rows keep the old style.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = mView.findViewById(R.id.card);
            itm_arabi = mView.findViewById(R.id.itm_arabi);
            itm_farsi = mView.findViewById(R.id.itm_farsi);

            SharedPreferences sharedPreferences = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // font_type holds an asset path, defaulting to "Neirizi.ttf"; the Farsi font is a
            // fixed asset.
            Typeface typeface_arabi = Typeface.createFromAsset(CONtext.getAssets(), sharedPreferences.getString("font_type", "Neirizi.ttf"));
            Typeface typeface_farsi = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes read the same key with different defaults. With font_size stored as 12,
            // Arabic is 17 and Farsi 12; with nothing stored, Arabic is 12 + 5 = 17 and Farsi 14.
            int size_arabi = sharedPreferences.getInt("font_size", 12) + 5;
            int size_farsi = sharedPreferences.getInt("font_size", 14);

            // GONE rather than INVISIBLE, so a hidden translation takes no space in the row.
            if (sharedPreferences.getInt("tarjome", 1) ==1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }

            itm_arabi.setTypeface(typeface_arabi);
            // setTextSize(float) treats the number as scaled pixels, so system font scaling still
            // applies.
            itm_arabi.setTextSize(size_arabi);
            itm_farsi.setTypeface(typeface_farsi);
            itm_farsi.setTextSize(size_farsi);

        }
    }

    /**
     * Maps positions 0 to 29 to a timestamp, using the first table when the stored value is 1 and
     * the second when it is 2. Any other value, or any other position, seeks nothing, and playback
     * resumes from where it is. Public, so a caller other than the click handler must first make
     * sure MainActivity.mp is not null.
     */
    public void gotowithposition(int position) {
        switch (position) {
            case 0:
                // Trace for position 1 with value 1: "02:54" gives 2 * 60 + 54 = 174 seconds,
                // which is 174000 ms.
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("00:00" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("00:00" ));}
                break;
            case 1:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("02:54" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("00:10" ));}
                break;
            case 2:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("03:14" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("00:36" ));}
                break;
            case 3:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("03:44" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("01:30" ));}
                break;
            case 4:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("04:00" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("05:06" ));}
                break;
            case 5:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("04:22" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("05:25" ));}
                break;
            case 6:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("04:39" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("05:38" ));}
                break;
            case 7:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("05:02" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("05:58" ));}
                break;
            case 8:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("05:19" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("06:16" ));}
                break;
            case 9:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("05:32" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("07:51" ));}
                break;
            case 10:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("05:53" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("08:06" ));}
                break;
            case 11:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("06:04" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("08:16" ));}
                break;
            case 12:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("06:21" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("08:30" ));}
                break;
            case 13:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("06:38" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("09:47" ));}
                break;
            case 14:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("06:52" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("10:58" ));}
                break;
            case 15:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("07:12" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("11:17" ));}
                break;
            case 16:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("07:30" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("12:01" ));}
                break;
            case 17:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("07:44" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("12:15" ));}
                break;
            case 18:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("07:58" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("12:30" ));}
                break;
            case 19:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("08:18" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("13:37" ));}
                break;
            case 20:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("08:34" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("13:56" ));}
                break;
            case 21:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("08:54" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("16:18" ));}
                break;
            case 22:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("09:07" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("16:33" ));}
                break;
            case 23:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("09:17" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("17:50" ));}
                break;
            case 24:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("09:29" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("18:05" ));}
                break;
            case 25:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("09:46" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("18:27" ));}
                break;
            case 26:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("09:59" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("18:43" ));}
                break;
            case 27:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("10:14" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("19:02" ));}
                break;
            case 28:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("10:21" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("20:10" ));}
                break;
            case 29:
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==1){MainActivity.mp.seekTo(tomill("10:27" ));}
                if (setting.ReadPreference(CONtext, setting.KeyShared(0) ,0 ,preferenceName) ==2){MainActivity.mp.seekTo(tomill("20:21" ));}
                break;

            // Positions 30 and up fall through here: no seek, but the start below still runs.
            default:
                break;
        }

     // Runs after every switch branch, so playback starts and the play button shows the pause icon
     // even when no timestamp matched.
     MainActivity.mp.start();
     MainActivity.play.setImageResource(R.drawable.pause_circle);

    }

    // Converts an "mm:ss" timestamp to milliseconds; also seeks the player there and starts it.
    private int tomill(String str) {

        // Assumes exactly two minute digits followed by a separator at index 2; "10:27" gives 10
        // and 27. A shorter or non-numeric string throws from substring or parseInt.
        int minutes = Integer.parseInt(str.substring(0 , 2));
        int seconds = Integer.parseInt(str.substring(3));
        // The 60L makes the product a long before the cast; the result is total seconds, so
        // "10:27" gives 627.
        int mill = (int) (minutes * 60L + seconds);
        // toMillis returns a long; the int cast holds for any "mm:ss" input, at most 99:59 =
        // 5999000 ms.
        int millis = (int) TimeUnit.SECONDS.toMillis(mill);

        // The caller passes the returned value to seekTo again, so the player is sent to the same
        // point twice and started twice.
        MainActivity.mp.seekTo(millis);
        MainActivity.mp.start();
        return millis;
    }
}
