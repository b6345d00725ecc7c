/*
 * Binds a list of Doa entries, each with Arabic and Farsi text, into RecyclerView rows, and lets a
 * tap on a row jump the media player held in MainActivity to that row's start time. The ViewHolder
 * reads fonts, text sizes and translation visibility from the "setting" preferences once, when a
 * row view is created. onBindViewHolder sets the text, the highlight for
 * MainActivity.PlayingItemPost and the night-mode colors on every bind. A tap goes through
 * gotowithposition, which maps the row index to an "MM:SS" timestamp, converts it with tomill,
 * seeks, starts playback and switches MainActivity.play to the pause icon. The adapter shares
 * state with MainActivity only through its static mp, play and PlayingItemPost fields.
 */
package ir.quarizo.orooj.Joshansaghir.database;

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

import ir.quarizo.orooj.Joshansaghir.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A row's index is the only link between its text and the audio, so the order of the list given to
 * the constructor must match the timestamp table in gotowithposition.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * Passed as the last argument to setting.ReadPreference in the click handler, so changing it
     * changes the lookup that decides whether a tap may seek.
     */
    private final String appKey = "joshansaghir";
    /**
     * The caller's list itself is kept, not a copy, and getItemCount and onBindViewHolder read it
     * directly, so changes made to it elsewhere show up only after the usual RecyclerView notify
     * call.
     */
    private List<Doa> mValues;
    Context CONtext;
    Vibrator vib;
    /**
     * Opened once in the constructor, but "night" is read from it on every bind, so a night-mode
     * change appears as soon as rows rebind, unlike the font settings applied in ViewHolder.
     */
    SharedPreferences sh;
    Setting setting=new Setting();


    public Rc_doaAdapter(Context context,List<Doa> items ) {
        mValues = items;
        CONtext=context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh=CONtext.getSharedPreferences("setting",
                Context.MODE_PRIVATE);
    }
    @Override
    public Rc_doaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching it
        // here as well would add it twice.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new Rc_doaAdapter.ViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The same position indexes mValues and, on a tap, the switch in gotowithposition.
        final Doa doa=mValues.get(position);
       holder.itm_arabi.setText(doa.getarabi());
       holder.itm_farsi.setText(doa.getfarsi());
        // Holders are recycled, so the else branch must reset the background; without it a reused
        // row would keep the border drawn for another position.
        if (MainActivity.PlayingItemPost==position){
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }
        else
            holder.card.setBackgroundColor(Color.TRANSPARENT);
       // With no stored "night" value the default 1 selects color1. Both branches set both
       // TextViews, so a recycled row never keeps the colors from its previous bind.
       if (sh.getInt("night",1)==1)
            {
                holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
                holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            }
       else {
                holder.itm_arabi.setTextColor(Color.WHITE);
                holder.itm_farsi.setTextColor(Color.WHITE);
            }
        // A new listener is made on every bind and captures the position of that bind, so a tap
        // seeks to the timestamp of the row as it was last bound.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap seeks only when the player exists, is not currently playing, and
                // setting.ReadPreference, called with KeyShared(0), 0 and appKey, returns
                // something other than 0. Otherwise the tap does nothing. The null check on mp
                // also covers gotowithposition, which does not check it again.
                if (MainActivity.mp!=null&&!MainActivity.mp.isPlaying()&
                        setting.ReadPreference(CONtext, setting.KeyShared(0), 0,appKey)!=0)
                gotowithposition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Needs MainActivity.mp to be non-null, because it calls seekTo and start on it without
     * checking. Each case converts a fixed "MM:SS" string through tomill and seeks there. The
     * times grow with the index, so a later row always starts later in the audio.
     */
    public void gotowithposition(int pos){
        switch (pos){
            // Index 0 maps to "00:00", which tomill turns into 0 ms, so the first row restarts the
            // audio from its beginning.
            case 0:MainActivity.mp.seekTo(tomill("00:00"));
                break;
            case 1:MainActivity.mp.seekTo(tomill("00:09"));
                break;
            case 2:MainActivity.mp.seekTo(tomill("00:27"));
                break;
            // Worked example: "01:04" gives 1*60 + 4 = 64 seconds, and tomill returns 64000, the
            // millisecond value that seekTo expects.
            case 3:MainActivity.mp.seekTo(tomill("01:04"));
                break;
            case 4:MainActivity.mp.seekTo(tomill("01:26"));
                break;
            case 5:MainActivity.mp.seekTo(tomill("01:47"));
                break;
            case 6:MainActivity.mp.seekTo(tomill("01:59"));
                break;
            case 7:MainActivity.mp.seekTo(tomill("02:25"));
                break;
            case 8:MainActivity.mp.seekTo(tomill("02:41"));
                break;
            case 9:MainActivity.mp.seekTo(tomill("03:02"));
                break;
            case 10:MainActivity.mp.seekTo(tomill("03:20"));
                break;
            case 11:MainActivity.mp.seekTo(tomill("03:44"));
                break;
            case 12:MainActivity.mp.seekTo(tomill("04:08"));
                break;
            case 13:MainActivity.mp.seekTo(tomill("04:31"));
                break;
            case 14:MainActivity.mp.seekTo(tomill("04:56"));
                break;
            case 15:MainActivity.mp.seekTo(tomill("05:12"));
                break;
            case 16:MainActivity.mp.seekTo(tomill("05:31"));
                break;
            case 17:MainActivity.mp.seekTo(tomill("05:53"));
                break;
            case 18:MainActivity.mp.seekTo(tomill("06:10"));
                break;
            case 19:MainActivity.mp.seekTo(tomill("06:31"));
                break;
            case 20:MainActivity.mp.seekTo(tomill("06:46"));
                break;
            case 21:MainActivity.mp.seekTo(tomill("07:13"));
                break;
            case 22:MainActivity.mp.seekTo(tomill("07:31"));
                break;
            case 23:MainActivity.mp.seekTo(tomill("07:53"));
                break;
            case 24:MainActivity.mp.seekTo(tomill("08:13"));
                break;
            case 25:MainActivity.mp.seekTo(tomill("08:35"));
                break;
            case 26:MainActivity.mp.seekTo(tomill("08:58"));
                break;
            case 27:MainActivity.mp.seekTo(tomill("09:16"));
                break;
            case 28:MainActivity.mp.seekTo(tomill("09:35"));
                break;
            case 29:MainActivity.mp.seekTo(tomill("09:57"));
                break;
            case 30:MainActivity.mp.seekTo(tomill("10:19"));
                break;
            case 31:MainActivity.mp.seekTo(tomill("10:38"));
                break;




            case 32:MainActivity.mp.seekTo(tomill("10:48"));
                break;
            case 33:MainActivity.mp.seekTo(tomill("10:59"));
                break;
            case 34:MainActivity.mp.seekTo(tomill("11:17"));
                break;
            case 35:MainActivity.mp.seekTo(tomill("11:39"));
                break;

            case 36:MainActivity.mp.seekTo(tomill("11:59"));
                break;
            case 37:MainActivity.mp.seekTo(tomill("12:13"));
                break;
            case 38:MainActivity.mp.seekTo(tomill("12:32"));
                break;
            case 39:MainActivity.mp.seekTo(tomill("12:45"));
                break;
            case 40:MainActivity.mp.seekTo(tomill("12:55"));
                break;
            case 41:MainActivity.mp.seekTo(tomill("13:17"));
                break;
            case 42:MainActivity.mp.seekTo(tomill("13:28"));
                break;
            case 43:MainActivity.mp.seekTo(tomill("13:50"));
                break;
            case 44:MainActivity.mp.seekTo(tomill("14:00"));
                break;
            case 45:MainActivity.mp.seekTo(tomill("14:13"));
                break;
            case 46:MainActivity.mp.seekTo(tomill("14:31"));
                break;
            case 47:MainActivity.mp.seekTo(tomill("14:50"));
                break;
            case 48:MainActivity.mp.seekTo(tomill("15:04"));
                break;
            case 49:MainActivity.mp.seekTo(tomill("15:22"));
                break;
            case 50:MainActivity.mp.seekTo(tomill("15:36"));
                break;
            case 51:MainActivity.mp.seekTo(tomill("15:54"));
                break;
            case 52:MainActivity.mp.seekTo(tomill("16:07"));
                break;
            case 53:MainActivity.mp.seekTo(tomill("16:16"));
                break;
            case 54:MainActivity.mp.seekTo(tomill("16:31"));
                break;
            case 55:MainActivity.mp.seekTo(tomill("16:43"));
                break;
            case 56:MainActivity.mp.seekTo(tomill("16:58"));
                break;
            case 57:MainActivity.mp.seekTo(tomill("17:11"));
                break;
            case 58:MainActivity.mp.seekTo(tomill("17:23"));
                break;
            case 59:MainActivity.mp.seekTo(tomill("17:40"));
                break;
            case 60:MainActivity.mp.seekTo(tomill("17:55"));
                break;
            case 61:MainActivity.mp.seekTo(tomill("18:05"));
                break;
            case 62:MainActivity.mp.seekTo(tomill("18:18"));
                break;
            case 63:MainActivity.mp.seekTo(tomill("18:34"));
                break;
            case 64:MainActivity.mp.seekTo(tomill("18:45"));
                break;
            case 65:MainActivity.mp.seekTo(tomill("19:00"));
                break;
            case 66:MainActivity.mp.seekTo(tomill("19:15"));
                break;
            case 67:MainActivity.mp.seekTo(tomill("19:24"));
                break;
            case 68:MainActivity.mp.seekTo(tomill("19:39"));
                break;
            case 69:MainActivity.mp.seekTo(tomill("19:49"));
                break;
            case 70:MainActivity.mp.seekTo(tomill("20:02"));
                break;
            case 71:MainActivity.mp.seekTo(tomill("20:15"));
                break;
            case 72:MainActivity.mp.seekTo(tomill("20:26"));
                break;
            case 73:MainActivity.mp.seekTo(tomill("20:39"));
                break;
            case 74:MainActivity.mp.seekTo(tomill("20:49"));
                break;
            case 75:MainActivity.mp.seekTo(tomill("21:02"));
                break;
            case 76:MainActivity.mp.seekTo(tomill("21:18"));
                break;
            case 77:MainActivity.mp.seekTo(tomill("21:27"));
                break;
            case 78:MainActivity.mp.seekTo(tomill("21:37"));
                break;
            case 79:MainActivity.mp.seekTo(tomill("21:51"));
                break;
            case 80:MainActivity.mp.seekTo(tomill("22:01"));
                break;
            case 81:MainActivity.mp.seekTo(tomill("22:14"));
                break;
            case 82:MainActivity.mp.seekTo(tomill("22:23"));
                break;
            case 83:MainActivity.mp.seekTo(tomill("22:36"));
                break;
            case 84:MainActivity.mp.seekTo(tomill("22:49"));
                break;
            case 85:MainActivity.mp.seekTo(tomill("23:02"));
                break;
            case 86:MainActivity.mp.seekTo(tomill("23:20"));
                break;
            case 87:MainActivity.mp.seekTo(tomill("23:31"));
                break;
            case 88:MainActivity.mp.seekTo(tomill("23:42"));
                break;
            case 89:MainActivity.mp.seekTo(tomill("23:54"));
                break;
            case 90:MainActivity.mp.seekTo(tomill("24:07"));
                break;
            case 91:MainActivity.mp.seekTo(tomill("24:18"));
                break;
            case 92:MainActivity.mp.seekTo(tomill("24:33"));
                break;
            case 93:MainActivity.mp.seekTo(tomill("24:46"));
                break;
            case 94:MainActivity.mp.seekTo(tomill("24:57"));
                break;
            case 95:MainActivity.mp.seekTo(tomill("25:14"));
                break;
            case 96:MainActivity.mp.seekTo(tomill("25:28"));
                break;
            case 97:MainActivity.mp.seekTo(tomill("25:41"));
                break;
            case 98:MainActivity.mp.seekTo(tomill("25:55"));
                break;
            case 99:MainActivity.mp.seekTo(tomill("26:08"));
                break;
            case 100:MainActivity.mp.seekTo(tomill("26:26"));
                break;
            case 101:MainActivity.mp.seekTo(tomill("26:41"));
                break;
            case 102:MainActivity.mp.seekTo(tomill("26:56"));
                break;
            case 103:MainActivity.mp.seekTo(tomill("27:13"));
                break;
            case 104:MainActivity.mp.seekTo(tomill("27:27"));
                break;
            case 105:MainActivity.mp.seekTo(tomill("27:43"));
                break;
            case 106:MainActivity.mp.seekTo(tomill("28:05"));
                break;
            case 107:MainActivity.mp.seekTo(tomill("28:21"));
                break;
            case 108:MainActivity.mp.seekTo(tomill("28:41"));
                break;
            case 109:MainActivity.mp.seekTo(tomill("28:59"));
                break;
            case 110:MainActivity.mp.seekTo(tomill("29:15"));
                break;
            case 111:MainActivity.mp.seekTo(tomill("29:35"));
                break;
            case 112:MainActivity.mp.seekTo(tomill("29:53"));
                break;
            case 113:MainActivity.mp.seekTo(tomill("30:15"));
                break;
            case 114:MainActivity.mp.seekTo(tomill("30:40"));
                break;
            case 115:MainActivity.mp.seekTo(tomill("31:00"));
                break;
            case 116:MainActivity.mp.seekTo(tomill("31:17"));
                break;
            case 117:MainActivity.mp.seekTo(tomill("31:28"));
                break;
            case 118:MainActivity.mp.seekTo(tomill("31:41"));
                break;
            case 119:MainActivity.mp.seekTo(tomill("31:54"));
                break;
            case 120:MainActivity.mp.seekTo(tomill("32:07"));
                break;
            case 121:MainActivity.mp.seekTo(tomill("32:20"));
                break;
            case 122:MainActivity.mp.seekTo(tomill("32:31"));
                break;
            case 123:MainActivity.mp.seekTo(tomill("32:45"));
                break;
            case 124:MainActivity.mp.seekTo(tomill("33:01"));
                break;
            case 125:MainActivity.mp.seekTo(tomill("33:14"));
                break;
            case 126:MainActivity.mp.seekTo(tomill("33:27"));
                break;
            case 127:MainActivity.mp.seekTo(tomill("33:38"));
                break;
            case 128:MainActivity.mp.seekTo(tomill("33:51"));
                break;
            case 129:MainActivity.mp.seekTo(tomill("34:08"));
                break;
            case 130:MainActivity.mp.seekTo(tomill("34:17"));
                break;
            case 131:MainActivity.mp.seekTo(tomill("34:27"));
                break;
            case 132:MainActivity.mp.seekTo(tomill("34:46"));
                break;
            case 133:MainActivity.mp.seekTo(tomill("35:03"));
                break;
            case 134:MainActivity.mp.seekTo(tomill("35:23"));
                break;
            case 135:MainActivity.mp.seekTo(tomill("35:35"));
                break;
            case 136:MainActivity.mp.seekTo(tomill("35:53"));
                break;
            case 137:MainActivity.mp.seekTo(tomill("36:14"));
                break;
            case 138:MainActivity.mp.seekTo(tomill("36:32"));
                break;
            case 139:MainActivity.mp.seekTo(tomill("36:46"));
                break;
            case 140:MainActivity.mp.seekTo(tomill("37:00"));
                break;

            // Adding a row means adding a case with that row's index and start time; an index with
            // no case falls through the switch without seeking.
            case 141:MainActivity.mp.seekTo(tomill("37:14"));
                break;
            case 142:MainActivity.mp.seekTo(tomill("37:33"));
                break;
            case 143:MainActivity.mp.seekTo(tomill("37:52"));
                break;
            case 145:MainActivity.mp.seekTo(tomill("38:14"));
                break;
            case 146:MainActivity.mp.seekTo(tomill("38:32"));
                break;
            case 147:MainActivity.mp.seekTo(tomill("38:53"));
                break;
            case 148:MainActivity.mp.seekTo(tomill("39:07"));
                break;
            case 149:MainActivity.mp.seekTo(tomill("39:23"));
                break;
            case 150:MainActivity.mp.seekTo(tomill("39:42"));
                break;
            case 151:MainActivity.mp.seekTo(tomill("40:07"));
                break;
            case 152:MainActivity.mp.seekTo(tomill("40:21"));
                break;

        }
        // start runs after the switch whether or not a case matched, so an index with no case
        // resumes playback from wherever the player already was.
        MainActivity.mp.start();
        // Keeps the shared play/pause button in MainActivity consistent with the playback that was
        // just started.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    /**
     * Converts an "MM:SS" string to milliseconds. The format is fixed: exactly two minute digits,
     * one separator character, then the seconds. A value that does not parse as a number throws
     * NumberFormatException.
     */
    private int tomill(String value){
        // substring(0,2) takes the two minute digits. For "37:14" that is 37, which gives 2220
        // seconds; minutes above 99 cannot be written in this format.
        int min=(Integer.parseInt(value.substring(0,2))*60);
        // substring(3) takes everything after the separator. For "37:14" that is 14, so count
        // becomes 2234 and the result is 2234000 ms.
        int sec=(Integer.parseInt(value.substring(3)));
        int count=min+sec;
        // toMillis returns a long; the cast to int is enough here, because the largest time in the
        // table, "40:21", gives 2421000 ms.
        return (int)TimeUnit.SECONDS.toMillis(count);
    }

    @Override
    public long getItemId(int position) {
        // Uses the index as the id, which matches rows being identified by their position
        // everywhere else in this adapter.
        return position;
    }

    /**
     * Inner (non-static) class so that it can reach the adapter's CONtext to open preferences and
     * assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        RelativeLayout card;
        public ViewHolder(View view) {
            super(view);
            mView =view;
            // The card layout gets the highlight background and the click listener in
            // onBindViewHolder.
            card=view.findViewById(R.id.card);
            itm_arabi = view.findViewById(R.id.itm_arabi);
            itm_farsi = view.findViewById(R.id.itm_farsi);
            // Same "setting" preferences as the adapter's sh field, read again here because the
            // font settings are applied only once per holder.
            SharedPreferences sharedPref = CONtext.getSharedPreferences("setting",
                    Context.MODE_PRIVATE);

            // "font_type" must name a file in the app's assets, and "Neirizi.ttf" is used when
            // nothing is stored. Creating a Typeface from an asset path that does not exist fails
            // while the row view is being built.
            Typeface Font = Typeface.createFromAsset(
                    CONtext.getAssets(), sharedPref.getString("font_type", "Neirizi.ttf"));
            // The Farsi line always uses this fixed asset font, whatever "font_type" says.
            Typeface Font2 = Typeface.createFromAsset(
                    CONtext.getAssets(), "font/sans.ttf");


            // Both sizes come from the same "font_size" key but with different defaults. With
            // nothing stored, Arabic gets 12 + 5 = 17 and Farsi gets 14; with a stored 20, Arabic
            // gets 25 and Farsi gets 20. Arabic stays 5 larger only once a value is stored.
            int text_size_arabi =   sharedPref.getInt("font_size", 12)+5;
            int text_size_farsi =   sharedPref.getInt("font_size", 14);
            // With no stored "tarjome" value the default 1 shows the Farsi line. Any other value
            // removes it with GONE, so it takes no space in the row.
            int translat= sharedPref.getInt("tarjome", 1);
            if(translat==1)
            {
                itm_farsi.setVisibility(View.VISIBLE);
            }
            else
            {
                itm_farsi.setVisibility(View.GONE);
            }
            // Typeface, size and visibility are set only in this constructor, never in
            // onBindViewHolder. A change to these preferences therefore reaches only holders
            // created afterwards, while recycled holders keep their old look.
            itm_arabi.setTypeface(Font);
            itm_arabi.setTextSize(text_size_arabi);

            itm_farsi.setTypeface(Font2);
            itm_farsi.setTextSize(text_size_farsi);

        }

    }
}
