/*
 * Shows a list of Doa rows, each with Arabic text and an optional Farsi line, and lets a tap on a
 * row jump shared audio playback to that row's offset. The list is created and bound by
 * RecyclerView through onCreateViewHolder and onBindViewHolder. The rows read shared state held in
 * static fields of MainActivity: the player mp, the play button play, and the highlighted index
 * PlayingItemPost. Font, size and translation visibility are read from the "setting" preferences
 * once, when each holder is built. Text colour is read again on every bind. A tap goes through
 * gotowithposition, which maps the row index to a fixed "mm:ss" offset, converts it with tomill,
 * seeks, starts playback and swaps the button icon.
 */
package ir.quarizo.orooj.Komeil.database;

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

import ir.quarizo.orooj.Komeil.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter over a caller-supplied list of Doa. Row order in that list must match the index-to-time
 * table in gotowithposition, since a row is identified only by its position.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    Utilities utilities ;
    /**
     * Handle to the "setting" preferences file, read on each bind for the "night" value.
     * ViewHolder opens the same file separately for its font settings.
     */
    SharedPreferences prefs;
    /**
     * Preference file name passed to Setting.ReadPreference in the tap handler. It is kept apart
     * from the "setting" file used for display options.
     */
    private final String prefFile="komeil";
    Setting setting =new Setting();
    /**
     * The caller's list, kept by reference. getItemCount and onBindViewHolder read it directly, so
     * changes to it show only after the adapter is notified.
     */
    private List<Doa> mValues;
    Context CONtext;
    Vibrator v;
    /**
     * Needs a non-null context, because the constructor fetches a system service and a preferences
     * file from it straight away. The context is also used later by holders for assets and
     * resources.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {

        utilities=new Utilities();
        mValues = items;
        CONtext = context;
        v = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE) ;
        prefs=CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);

    }

    @Override
    public Rc_doaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the layout params from R.layout.item are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new Rc_doaAdapter.ViewHolder(view);

    }


    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is captured as a final value for the click listener below. A tap therefore acts
        // on the index the row had when it was last bound.
        final Doa dic = mValues.get(position);
        holder.itm_arabi.setText(dic.getarabi());
        holder.itm_farsi.setText(dic.getfarsi());
        // Only the row whose index equals MainActivity.PlayingItemPost gets the border drawable.
        // The else branch must reset the background, because holders are recycled and a reused
        // view would otherwise keep an earlier border.
        if (MainActivity.PlayingItemPost==position){
        holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));

        }else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);

        }

        // When "night" is missing it defaults to 1, which selects R.color.color1. Any other stored
        // value gives white text. Both branches set both views, so a recycled holder never keeps
        // the previous row's colour.
        if(prefs.getInt("night",1)==1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);


        }

        // A new listener is attached on every bind, replacing the one left by the previous row
        // that used this holder.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap seeks only when three conditions hold: a player exists, it is not playing,
                // and the value read from the "komeil" file under setting.KeyShared(0) is not 0.
                // Because that read defaults to 0, taps do nothing until the value has been
                // stored. Taps also do nothing while audio is playing.
                if(MainActivity.mp!=null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext,setting.KeyShared(0), 0, prefFile)!=0) {
                    gotowithposition(position);

                    // Logs the tapped index at error level under the tag "devuser=> ".
                    Log.e("devuser=> ",""+position);
                }
            }
        });




    }

    /**
     * Returns the row index as the item id, so an item's id changes whenever rows before it are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;

    }


    /**
     * Inner, not static, because the constructor reads the adapter's CONtext for preferences and
     * assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public final View mView;
        /**
         * The tappable row container. It takes both the highlight background and the click
         * listener set in onBindViewHolder.
         */
        RelativeLayout card;
        public final TextView itm_arabi;
        public final  TextView itm_farsi;

        public ViewHolder(View view) {
            super(view);

            mView = view;


            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = view.findViewById(R.id.itm_arabi);
            itm_farsi = view.findViewById(R.id.itm_farsi);

            // Display settings are read here, only when a holder is created. A later change to
            // font, size or translation visibility therefore reaches only holders created after
            // it, because onBindViewHolder does not apply them again.
            SharedPreferences p= CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);

            // The Arabic typeface is an asset path stored under "font_type", falling back to
            // "Neirizi.ttf". The Farsi typeface is always "font/sans.ttf". Each holder builds its
            // own Typeface objects from these assets.
            Typeface AR = Typeface.createFromAsset(CONtext.getAssets(),p.getString("font_type","Neirizi.ttf"));
            Typeface FA = Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");

            // Both sizes come from the same "font_size" key, and the defaults differ only when the
            // key is absent. With nothing stored, Arabic gets 12+5 = 17 and Farsi gets 14. With 12
            // stored, Arabic is 17 and Farsi is 12.
            int size_arabi = p.getInt("font_size",12);
            int size_farsi = p.getInt("font_size",14);

            size_arabi+=5;

            // With "tarjome" unset or 1 the Farsi line is shown. Any other value hides it with
            // GONE, so it takes no space in the row.
            if(p.getInt("tarjome",1)==1)
            {
                itm_farsi.setVisibility(View.VISIBLE);
            }
            else
            {
                itm_farsi.setVisibility(View.GONE);
            }

            itm_arabi.setTypeface(AR);
            // TextView.setTextSize(float) interprets the value in scaled pixels (sp), so the
            // stored size follows the user's font scale.
            itm_arabi.setTextSize(size_arabi);

            itm_farsi.setTypeface(FA);
            itm_farsi.setTextSize(size_farsi);





        }



    }



    @Override
    public int getItemCount() {
        // One row per list element. An empty list shows no rows, and a null list would fail here.
        return mValues.size();
    }


    /**
     * Maps a row index to a fixed playback offset, then seeks the shared player there and starts
     * it. Indexes 0 to 130 each have an "mm:ss" offset, and the offsets rise with the index. Any
     * other index matches no case, so the player resumes from its current position. Either way the
     * play button switches to the pause icon.
     */
    public void gotowithposition(int POS) {
        switch (POS){

            case 0:
                // Each case converts its offset with tomill before seeking. For example, case 10
                // passes "01:41", which becomes 101 seconds and a seek to 101000 ms.
                MainActivity.mp.seekTo(tomill("00:00"));
                break;
            case 1:
                MainActivity.mp.seekTo(tomill("00:12"));
                break;
            case 2:
                MainActivity.mp.seekTo(tomill("00:34"));
                break;
            case 3:
                MainActivity.mp.seekTo(tomill("00:42"));
                break;
            case 4:
                MainActivity.mp.seekTo(tomill("00:48"));
                break;
            case 5:
                MainActivity.mp.seekTo(tomill("00:55"));
                break;
            case 6:
                MainActivity.mp.seekTo(tomill("01:01"));
                break;
            case 7:
                MainActivity.mp.seekTo(tomill("01:10"));
                break;
            case 8:
                MainActivity.mp.seekTo(tomill("01:22"));
                break;
            case 9:
                MainActivity.mp.seekTo(tomill("01:30"));
                break;
            case 10:
                MainActivity.mp.seekTo(tomill("01:41"));
                break;
            case 11:
                MainActivity.mp.seekTo(tomill("02:01"));
                break;
            case 12:
                MainActivity.mp.seekTo(tomill("02:10"));
                break;
            case 13:
                MainActivity.mp.seekTo(tomill("02:18"));
                break;
            case 14:
                MainActivity.mp.seekTo(tomill("02:26"));
                break;
            case 15:
                MainActivity.mp.seekTo(tomill("02:35"));
                break;
            case 16:
                MainActivity.mp.seekTo(tomill("02:46"));
                break;
            case 17:
                MainActivity.mp.seekTo(tomill("03:00"));
                break;
            case 18:
                MainActivity.mp.seekTo(tomill("03:13"));
                break;
            case 19:
                MainActivity.mp.seekTo(tomill("03:28"));
                break;
            case 20:
                MainActivity.mp.seekTo(tomill("03:40"));
                break;
            case 21:
                // Case 21 seeks to "03:58", which is 3*60+58 = 238 seconds, or 238000 ms.
                MainActivity.mp.seekTo(tomill("03:58"));

                break;
            case 22:
                MainActivity.mp.seekTo(tomill("04:18"));
                break;
            case 23:
                MainActivity.mp.seekTo(tomill("04:28"));
                break;
            case 24:
                MainActivity.mp.seekTo(tomill("04:41"));
                break;
            case 25:
                MainActivity.mp.seekTo(tomill("05:07"));
                break;
            case 26:
                MainActivity.mp.seekTo(tomill("05:27"));
                break;
            case 27:
                MainActivity.mp.seekTo(tomill("05:35"));
                break;
            case 28:
                MainActivity.mp.seekTo(tomill("05:44"));
                break;
            case 29:
                MainActivity.mp.seekTo(tomill("05:57"));
                break;
            case 30:
                MainActivity.mp.seekTo(tomill("06:10"));
                break;
            case 31:
                MainActivity.mp.seekTo(tomill("06:25"));
                break;
            case 32:
                MainActivity.mp.seekTo(tomill("06:37"));
                break;
            case 33:
                MainActivity.mp.seekTo(tomill("06:47"));
                break;
            case 34:
                MainActivity.mp.seekTo(tomill("07:03"));
                break;
            case 35:
                MainActivity.mp.seekTo(tomill("07:18"));
                break;
            case 36:
                MainActivity.mp.seekTo(tomill("07:35"));
                break;
            case 37:
                MainActivity.mp.seekTo(tomill("07:53"));
                break;
            case 38:
                MainActivity.mp.seekTo(tomill("08:11"));
                break;
            case 39:
                MainActivity.mp.seekTo(tomill("08:22"));
                break;
            case 40:
                MainActivity.mp.seekTo(tomill("08:38"));
                break;
            case 41:
                MainActivity.mp.seekTo(tomill("08:50"));
                break;
            case 42:
                MainActivity.mp.seekTo(tomill("09:10"));
                break;
            case 43:
                MainActivity.mp.seekTo(tomill("09:29"));
                break;
            case 44:
                // Case 44 seeks to "09:57", which is 597 s, or 597000 ms. The minute field still
                // has two digits, as tomill requires.
                MainActivity.mp.seekTo(tomill("09:57"));
                break;
            case 45:
                MainActivity.mp.seekTo(tomill("10:06"));
                break;
            case 46:
                MainActivity.mp.seekTo(tomill("10:23"));
                break;
            case 47:
                MainActivity.mp.seekTo(tomill("10:37"));
                break;
            case 48:
                MainActivity.mp.seekTo(tomill("10:55"));
                break;
            case 49:
                MainActivity.mp.seekTo(tomill("11:09"));
                break;
            case 50:
                MainActivity.mp.seekTo(tomill("11:16"));
                break;
            case 51:
                MainActivity.mp.seekTo(tomill("11:25"));
                break;
            case 52:
                MainActivity.mp.seekTo(tomill("11:36"));
                break;
            case 53:
                MainActivity.mp.seekTo(tomill("11:47"));
                break;
            case 54:
                MainActivity.mp.seekTo(tomill("11:58"));
                break;
            case 55:
                MainActivity.mp.seekTo(tomill("12:17"));
                break;
            case 56:
                MainActivity.mp.seekTo(tomill("12:28"));
                break;
            case 57:
                MainActivity.mp.seekTo(tomill("12:44"));
                break;
            case 58:
                MainActivity.mp.seekTo(tomill("12:58"));
                break;
            case 59:
                MainActivity.mp.seekTo(tomill("13:16"));
                break;
            case 60:
                MainActivity.mp.seekTo(tomill("13:26"));
                break;
            case 61:
                MainActivity.mp.seekTo(tomill("13:54"));
                break;
            case 62:
                MainActivity.mp.seekTo(tomill("14:05"));
                break;
            case 63:
                MainActivity.mp.seekTo(tomill("14:17"));
                break;
            case 64:
                MainActivity.mp.seekTo(tomill("14:24"));
                break;
            case 65:
                MainActivity.mp.seekTo(tomill("14:30"));
                break;
            case 66:
                MainActivity.mp.seekTo(tomill("14:54"));
                break;
            case 67:
                MainActivity.mp.seekTo(tomill("15:18"));
                break;
            case 68:
                MainActivity.mp.seekTo(tomill("15:27"));
                break;
            case 69:
                MainActivity.mp.seekTo(tomill("15:48"));
                break;
            case 70:
                MainActivity.mp.seekTo(tomill("16:11"));
                break;
            case 71:
                MainActivity.mp.seekTo(tomill("16:23"));
                break;
            case 72:
                MainActivity.mp.seekTo(tomill("16:32"));
                break;
            case 73:
                MainActivity.mp.seekTo(tomill("16:52"));
                break;
            case 74:
                MainActivity.mp.seekTo(tomill("16:59"));
                break;
            case 75:
                MainActivity.mp.seekTo(tomill("17:19"));
                break;
            case 76:
                MainActivity.mp.seekTo(tomill("17:32"));
                break;
            case 77:
                MainActivity.mp.seekTo(tomill("17:44"));
                break;
            case 78:
                MainActivity.mp.seekTo(tomill("18:00"));
                break;
            case 79:
                MainActivity.mp.seekTo(tomill("18:15"));
                break;
            case 80:
                MainActivity.mp.seekTo(tomill("18:31"));
                break;
            case 81:
                MainActivity.mp.seekTo(tomill("18:44"));
                break;
            case 82:
                MainActivity.mp.seekTo(tomill("18:55"));
                break;
            case 83:
                MainActivity.mp.seekTo(tomill("19:05"));
                break;
            case 84:
                MainActivity.mp.seekTo(tomill("19:11"));
                break;
            case 85:
                MainActivity.mp.seekTo(tomill("19:21"));
                break;
            case 86:
                MainActivity.mp.seekTo(tomill("19:32"));
                break;
            case 87:
                MainActivity.mp.seekTo(tomill("19:41"));
                break;
            case 88:
                MainActivity.mp.seekTo(tomill("19:50"));
                break;
            case 89:
                MainActivity.mp.seekTo(tomill("20:00"));
                break;
            case 90:
                MainActivity.mp.seekTo(tomill("20:12"));
                break;
            case 91:
                MainActivity.mp.seekTo(tomill("20:18"));
                break;
            case 92:
                MainActivity.mp.seekTo(tomill("20:26"));
                break;
            case 93:
                MainActivity.mp.seekTo(tomill("20:35"));
                break;
            case 94:
                MainActivity.mp.seekTo(tomill("20:46"));
                break;
            case 95:
                MainActivity.mp.seekTo(tomill("21:08"));
                break;
            case 96:
                MainActivity.mp.seekTo(tomill("21:17"));
                break;
            case 97:
                MainActivity.mp.seekTo(tomill("21:28"));
                break;
            case 98:
                MainActivity.mp.seekTo(tomill("21:49"));
                break;
            case 99:
                MainActivity.mp.seekTo(tomill("22:08"));
                // Case 99 seeks to "22:08", which is 1328 s, or 1328000 ms.
                break;
            case 100:
                MainActivity.mp.seekTo(tomill("22:22"));
                break;
            case 101:
                MainActivity.mp.seekTo(tomill("22:34"));
                break;
            case 102:
                MainActivity.mp.seekTo(tomill("22:46"));
                break;
            case 103:
                MainActivity.mp.seekTo(tomill("22:55"));
                break;
            case 104:
                MainActivity.mp.seekTo(tomill("23:18"));
                break;
            case 105:
                MainActivity.mp.seekTo(tomill("23:32"));
                break;
            case 106:
                MainActivity.mp.seekTo(tomill("23:52"));
                break;
            case 107:
                MainActivity.mp.seekTo(tomill("24:01"));
                break;
            case 108:
                MainActivity.mp.seekTo(tomill("24:19"));
                break;
            case 109:
                MainActivity.mp.seekTo(tomill("24:33"));
                break;
            case 110:
                MainActivity.mp.seekTo(tomill("24:56"));
                break;
            case 111:
                MainActivity.mp.seekTo(tomill("25:06"));
                break;
            case 112:
                MainActivity.mp.seekTo(tomill("25:14"));
                break;
            case 113:
                MainActivity.mp.seekTo(tomill("25:25"));
                break;
            case 114:
                MainActivity.mp.seekTo(tomill("25:35"));
                break;
            case 115:
                MainActivity.mp.seekTo(tomill("25:47"));
                break;
            case 116:
                MainActivity.mp.seekTo(tomill("26:00"));
                break;
            case 117:
                MainActivity.mp.seekTo(tomill("26:14"));
                break;
            case 118:
                MainActivity.mp.seekTo(tomill("26:23"));
                break;
            case 119:
                MainActivity.mp.seekTo(tomill("26:30"));
                break;
            case 120:
                MainActivity.mp.seekTo(tomill("26:41"));
                break;
            case 121:
                MainActivity.mp.seekTo(tomill("26:56"));
                break;
            case 122:
                MainActivity.mp.seekTo(tomill("27:10"));
                break;
            case 123:
                MainActivity.mp.seekTo(tomill("27:23"));
                break;
            case 124:
                MainActivity.mp.seekTo(tomill("27:39"));
                break;
            case 125:
                MainActivity.mp.seekTo(tomill("27:48"));
                break;
            case 126:
                MainActivity.mp.seekTo(tomill("28:01"));
                break;
            case 127:
                MainActivity.mp.seekTo(tomill("28:23"));
                break;
            case 128:
                MainActivity.mp.seekTo(tomill("28:32"));
                break;
            case 129:
                MainActivity.mp.seekTo(tomill("28:50"));
                break;
            case 130:
                // The last mapped row, 130, seeks to "28:59", which is 1739 s, or 1739000 ms.
                // Adding rows beyond 130 to the list needs a new case here, or those rows will not
                // move the playback position.
                MainActivity.mp.seekTo(tomill("28:59"));
                break;

        }

        // start runs after the switch, including for unmapped indexes. The tap handler calls this
        // method only when mp is not playing, so in that path this resumes playback.
        MainActivity.mp.start();
        // Playback is now running, so the shared play button is switched to the pause glyph.
        MainActivity.play.setImageResource(R.drawable.pause_circle);


    }



    // Converts an "mm:ss" time to milliseconds
    private int tomill(String time){
        // Expects exactly two minute digits, a separator at index 2, and the seconds after it.
        // "01:41" gives 1*60 + 41 = 101. Input in any other shape, such as "1:41", makes parseInt
        // throw NumberFormatException. The minutes are multiplied as a long before the cast back
        // to int.
        int sec = (int) (Integer.parseInt(time.substring(0,2))*60L+Integer.parseInt(time.substring(3)));

        // Converts whole seconds to milliseconds, for example 101 s to 101000 ms. The largest
        // offset in the table, 1739 s, gives 1739000 ms, which stays well within int range for the
        // seek call.
        int mls =(int) TimeUnit.SECONDS.toMillis(sec);
        return mls;
    }



}
