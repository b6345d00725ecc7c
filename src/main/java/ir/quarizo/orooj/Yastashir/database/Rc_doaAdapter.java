/*
 * Binds a list of Doa items into RecyclerView rows that show Arabic and Farsi text. Tapping a row
 * jumps the shared MediaPlayer in MainActivity to that row's start time. The adapter reads static
 * state owned by MainActivity: the player mp, the play button, and PlayingItemPost, the index
 * whose row gets a border. Display options come from the "setting" SharedPreferences, while the
 * tap gate reads a value through Setting.ReadPreference under this section's name.
 * gotowithposition then maps the index to a timestamp, seeks and starts playback.
 */
package ir.quarizo.orooj.Yastashir.database;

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
import ir.quarizo.orooj.Yastashir.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder>
{
    /**
     * Held by reference. Positions index straight into it, and getItemCount reports its size.
     */
    private List<Doa> mValues;
    Setting setting= new Setting();

    /**
     * Used for resources, preferences and system services, and also by the inner ViewHolder
     * constructor.
     */
    Context CONtext;
    SharedPreferences sh;

    /**
     * Passed to every ReadPreference call so the gate value is read within this section's scope.
     */
    private final String sectionName="yastashir";

    Vibrator vib;
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext=context;

        vib = (Vibrator)CONtext.getSystemService(CONtext.VIBRATOR_SERVICE);
        sh=CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);
    }

    /**
     * Fonts, sizes and translation visibility are applied once, in the holder constructor, not on
     * each bind.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Doa doa=mValues.get(position);


        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());

        // Rows are recycled, so the else branch must reset the background; otherwise a reused view
        // would keep the border from another row.
        if(MainActivity.PlayingItemPost==position)
        {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }
        else
        {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // A stored value of 1, which is also the default when the key is unset, uses color1. Any
        // other value uses white text.
        if(sh.getInt("night",1)==1)
        {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }
        else
        {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mp being null is guarded by && before isPlaying is called. The single & still
                // evaluates ReadPreference every time. A tap seeks only when the player exists, is
                // paused and the stored value is non-zero; a tap during playback does nothing.
                if(((MainActivity.mp != null) && (MainActivity.mp.isPlaying() == false)  &  (setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)!=0)))
                {
                    // Uses the position captured when this row was last bound.
                    gotowithposition(position);
                }



            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mValues.size();
    }

    /**
     * An inner, non-static class, so it can read the adapter's CONtext. Preference changes affect
     * only holders created afterwards, because binding does not reapply fonts or sizes.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        RelativeLayout card;
        public final TextView itm_arabi;
        public final TextView itm_farsi;


        public ViewHolder(View view) {
            super(view);
            mView = view;

            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            SharedPreferences SETTING=CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // font_type holds an asset path. When it is unset, "Neirizi.ttf" is loaded from the
            // root of assets.
            Typeface ttf = Typeface.createFromAsset(CONtext.getAssets(), SETTING.getString("font_type","Neirizi.ttf"));
            Typeface sans=Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");
            // Both sizes read the same "font_size" key, and only their defaults differ. With the
            // key unset, Arabic gets 12+5=17 and Farsi gets 14. With a stored 16, Arabic gets 21
            // and Farsi gets 16.
            int textSize=SETTING.getInt("font_size",12);
            int textSize2=SETTING.getInt("font_size",14);

            // A value of 1, or no value, shows the translation. Any other value uses GONE, so the
            // row collapses to the Arabic line.
            if(SETTING.getInt("tarjome",1)==1)
            {
                itm_farsi.setVisibility(View.VISIBLE);
            }
            else
            {
                itm_farsi.setVisibility(View.GONE);
            }

            itm_arabi.setTypeface(ttf);
            itm_arabi.setTextSize((textSize+5));
            itm_farsi.setTypeface(sans);
            itm_farsi.setTextSize((textSize2));
        }

    }

    /**
     * Needs MainActivity.mp to be non-null. The tap path checks this, but this public method does
     * not check it again.
     */
    public void gotowithposition( int position)
    {


        // Each case maps a row index to its start time as "MM:SS", but seeks only when the stored
        // value is exactly 1. That is stricter than the tap's non-zero check, so a value such as 2
        // skips the seek and just resumes from the current position. Indexes above 41 match no
        // case and also just resume. For example, index 4 gives "01:10", which is 70 s or 70000
        // ms.
        switch (position)
        {

            case 0:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("00:00"));}break;
            case 1:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)) MainActivity.mp.seekTo(tomill("00:26"));break;
            case 2:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("00:40"));}break;
            case 3:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("00:55"));}break;
            case 4:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("01:10"));}break;
            case 5:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("01:23"));}break;
            case 6:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("01:36"));}break;
            case 7:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("01:46"));}break;
            case 8:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("01:55"));}break;
            case 9:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("02:10"));}break;
            case 10:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("02:24"));}break;
            case 11:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("02:42"));}break;
            case 12:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("02:55"));}break;
            case 13:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("03:16"));}break;
            case 14:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("03:30"));}break;
            case 15:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("03:45"));}break;
            case 16:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("04:00"));}break;
            case 17:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("04:22"));}break;
            case 18:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("04:39"));}break;
            case 19:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("04:58"));}break;
            case 20:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("05:13"));}break;
            case 21:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("05:28"));}break;
            case 22:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("05:47"));}break;
            case 23:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("06:01"));}break;
            case 24:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("06:19"));}break;
            case 25:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("06:33"));}break;
            case 26:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("06:47"));}break;
            case 27:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("07:03"));}break;
            case 28:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("07:18"));}break;
            case 29:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("07:29"));}break;
            case 30:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("07:44"));}break;
            case 31:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("07:57"));}break;
            case 32:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("08:08"));}break;
            case 33:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("08:23"));}break;
            case 34:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("08:39"));}break;
            case 35:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("08:54"));}break;
            case 36:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("09:05"));}break;
            case 37:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("09:19"));}break;
            case 38:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("09:34"));}break;
            case 39:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("09:52"));}break;
            case 40:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("10:02"));}break;
            case 41:if((setting.ReadPreference(CONtext,setting.KeyShared(0),0,sectionName)==1)){MainActivity.mp.seekTo(tomill("10:13"));}break;
        }

        // Runs for every index, whether or not a case seeked, and swaps the shared play button to
        // the pause icon.
        MainActivity.mp.start();
        MainActivity.play.setImageResource(R.drawable.pause_circle);

    }
    /**
     * Expects two-digit minutes, a colon at index 2, and seconds from index 3 on: "10:13" gives
     * 600+13=613 s, returned as 613000 ms. Text that is not numeric throws NumberFormatException.
     * It also seeks and starts mp itself, so each case's own seekTo repeats a seek that has
     * already happened.
     */
    private int tomill(String str)
    {
        long t1=Integer.parseInt(str.substring(0,2))*60;
        long t2=Integer.parseInt(str.substring(3));
        long t_m=t1+t2;
        int   milis =(int) TimeUnit.SECONDS.toMillis(t_m);

        MainActivity.mp.seekTo(milis);
        MainActivity.mp.start();

        return milis;
    }

    /**
     * Uses the position as the id, so ids follow list order, not item identity.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }
}
