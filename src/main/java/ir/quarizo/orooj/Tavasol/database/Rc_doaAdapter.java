/*
 * Lists text items in a RecyclerView, showing each item's two text fields and letting a tap jump a
 * shared media player to a fixed time for that row. Each row is styled from the "setting"
 * preferences: typefaces, text sizes and the visibility of the second text are read when the
 * holder is built, while text colour is read on every bind. A tap is honoured only when
 * MainActivity's static player exists, is not playing, and the stored preference read through
 * Setting is non-zero. The tap calls gotowithposition, which picks an "mm:ss" string by row index
 * and by that stored value (1, 2 or 3) and passes it to tomill. tomill turns the string into
 * milliseconds, seeks, and starts playback; gotowithposition then starts the player again and
 * switches MainActivity's play button to the pause image.
 */
package ir.quarizo.orooj.Tavasol.database;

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

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.Tavasol.MainActivity;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter over a list of Doa; all playback state it touches (mp, play, PlayingItemPost) lives in
 * static fields of MainActivity, so this class must only be used while those are set up.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {

    /**
     * Helper whose ReadPreference and KeyShared calls supply the per-app value that both enables
     * tapping and picks the column of timestamps.
     */
    Setting setting = new Setting();
    Utilities utilities = new Utilities();
    /**
     * Backing list, held as passed in; item count and row contents come straight from it, so
     * changes to it need an adapter notify to show.
     */
    private List<Doa> mValues;
    /**
     * Passed as the last argument of every ReadPreference call so all reads here go to the same
     * app's stored values.
     */
    private final String appKey = "tavasol";
    /**
     * Context given to the constructor; used for resources, assets, system services and
     * preferences, so it must stay valid as long as the adapter is in use.
     */
    Context CONtext;
    Vibrator vib;SharedPreferences sharedPrefs;

    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        CONtext = context;
        // The vibrator service is looked up once here, at construction.
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // The same "setting" preferences file that the ViewHolder constructor reads; this copy is
        // consulted on every bind for the colour choice.
        sharedPrefs = CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row use the parent's layout
        // params while RecyclerView does the attaching itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item, parent, false);
        // Every row uses the same layout, so viewType is not consulted.
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Throws if position is outside the list; RecyclerView only asks for positions below
        // getItemCount.
        Doa item = mValues.get(position);


        // Both text views are overwritten on every bind because holders are recycled and would
        // otherwise show an earlier item's text.
        holder.itm_arabi.setText(item.getarabi());
        holder.itm_farsi.setText(item.getfarsi());
        // highlight the item that is currently playing
        if (MainActivity.PlayingItemPost ==position) {
            // The highlight only moves when a row is bound again, so whoever changes
            // PlayingItemPost has to notify the adapter for the border to follow.
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            // The else branch is needed to clear a border left on a recycled holder that last
            // showed the playing row.
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // With no stored "night" value the default 1 applies, so both texts get the color1
        // resource; any other stored value gives white text; both branches set both views so
        // recycled rows never keep the other colour.
        if(sharedPrefs.getInt("night",1)==1){holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));}
        else {holder.itm_arabi.setTextColor(Color.WHITE);holder.itm_farsi.setTextColor(Color.WHITE);}
        // A new listener is attached on every bind, replacing the previous one, and it captures
        // the position this row had when bound.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeking is allowed only when the player exists, is paused or stopped, and the
                // stored value is not 0; if mp is null the first test short-circuits so isPlaying
                // is never called on it, and a tap while playing does nothing.
                if (MainActivity.mp != null && MainActivity.mp.isPlaying()==false && setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)!=0){
                    // Uses the bound position, not a fresh lookup, so the jump target is the
                    // timestamp listed for that index in gotowithposition.
                    gotowithposition(position);
                    // Logs the tapped position at error level on every accepted tap.
                    Log.e("jordan=> ",""+position);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; an empty list shows no rows and a null list would throw
        // here.
        return mValues.size();
    }

    /**
     * Non-static inner class so it can reach the adapter's CONtext while it reads fonts and sizes
     * in its constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        /**
         * The clickable container whose background carries the playing-row border.
         */
        RelativeLayout card;
        public final TextView itm_arabi;public final TextView itm_farsi;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            // The casts assume R.layout.item holds a RelativeLayout with id card and TextViews
            // with ids itm_arabi and itm_farsi; a different layout would throw ClassCastException.
            card = (RelativeLayout) mView.findViewById(R.id.card);
            itm_arabi = (TextView) mView.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) mView.findViewById(R.id.itm_farsi);

            // Styling is read here, once per holder, so a changed font, size or visibility setting
            // only reaches holders created afterwards; recycled holders keep what they read.
            SharedPreferences sharedPreferences = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            Typeface myFont ;
            // The asset path comes from "font_type" with "Neirizi.ttf" as the fallback; a stored
            // name that is not an asset makes createFromAsset throw and the holder is never built.
            myFont = Typeface.createFromAsset(CONtext.getAssets(), sharedPreferences.getString("font_type","Neirizi.ttf"));
            // The second text always uses the fixed font/sans.ttf asset, whatever font_type holds.
            Typeface myFonttarjome = Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");
            // Base size in sp from "font_size", 12 when the key is absent.
            int font_size = sharedPreferences.getInt("font_size", 12);
            // The first text is drawn 5 sp larger than the base: absent key gives 12 + 5 = 17, a
            // stored 20 gives 25.
            int font_size_itm_arabi=font_size+5;
            // Same key read again but with default 14, so with no stored size the second text is
            // 14 while the first is 17; once a size is stored both read it and the gap is exactly
            // 5.
            int font_size_itm_tarjome= sharedPreferences.getInt("font_size", 14);
            // With "tarjome" absent the default 1 shows the second text; any other value uses
            // GONE, so it also takes no space in the row.
            if (sharedPreferences.getInt("tarjome", 1)==1){
                itm_farsi.setVisibility(View.VISIBLE);
            }else itm_farsi.setVisibility(View.GONE);

            // setTextSize with a plain int uses scaled pixels, so these sizes follow the system
            // font scale.
            itm_arabi.setTypeface(myFont);itm_arabi.setTextSize(font_size_itm_arabi);
            itm_farsi.setTypeface(myFonttarjome);itm_farsi.setTextSize(font_size_itm_tarjome);

        }
    }@Override
    public long getItemId(int position) {
        // The id is the adapter position itself, so it identifies a slot in the list rather than a
        // particular Doa.
        return  position;
    }


    /**
     * Maps a row index to a seek target in "mm:ss" form, picking one of three columns by the
     * stored value read through setting.ReadPreference with KeyShared(0) and appKey. Each matching
     * branch calls tomill, which already seeks and starts the player, and then seeks again to the
     * returned millisecond value. Rows 0 to 48 have entries; any other index, or a stored value
     * other than 1, 2 or 3, seeks nowhere, but the player is still started after the switch. mp
     * must be non-null before calling, which the click handler checks.
     */
    public void gotowithposition(int positon){
        // Cases run from 0 to 48, one per listed row; positions beyond 48 fall to default.
        switch (positon){
                // Row 0 seeks to the start for all three stored values, so a tap on the first row
                // plays from the beginning.
                case 0:
                // The stored value is re-read for each if, up to three reads per case; the ifs are
                // separate statements, but a single stored value equals at most one of 1, 2 or 3,
                // so at most one seek runs per tap.
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                MainActivity.mp.seekTo(tomill("00:00"));}
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                    MainActivity.mp.seekTo(tomill("00:00"));}
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                    MainActivity.mp.seekTo(tomill("00:00"));}
                break;case 1:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                    // For row 1 with value 1, tomill("00:05") gives 0 * 60 + 5 = 5 seconds, so the
                    // player is moved to 5000 ms.
                    MainActivity.mp.seekTo(tomill("00:05"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("00:04"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("00:08"));}
                break;case 2:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                    MainActivity.mp.seekTo(tomill("00:23"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("00:20"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("00:38"));}
                break;case 3:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                    MainActivity.mp.seekTo(tomill("00:47"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("00:44"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        // Column 3 for row 3: "01:09" is 1 * 60 + 9 = 69 seconds, or 69000 ms.
                        MainActivity.mp.seekTo(tomill("01:09"));}
                break;case 4:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                    MainActivity.mp.seekTo(tomill("01:18"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("01:15"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("01:34"));}
                break;case 5:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                    MainActivity.mp.seekTo(tomill("01:36"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("01:30"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("01:54"));}
                break;case 6:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                    MainActivity.mp.seekTo(tomill("01:55"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("01:47"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("02:11"));}
                break;case 7:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                    MainActivity.mp.seekTo(tomill("02:27"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("02:17"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("02:37"));}
                break;case 8:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                    // The three columns are independent lists of times, not a shared offset: for
                    // row 8 value 1 gives 248 s, value 2 gives 225 s and value 3 gives 176 s.
                    MainActivity.mp.seekTo(tomill("04:08"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("03:45"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("02:56"));}
                break;case 9:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                    MainActivity.mp.seekTo(tomill("04:17"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("04:31"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("03:08"));}
                break;case 10:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("04:46"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("05:02"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("03:33"));}
                break;case 11:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("05:03"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("05:32"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("03:55"));}
                break;case 12:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("05:16"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("05:48"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("04:14"));}
                break;case 13:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("05:47"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("06:18"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("04:41"));}
                break;case 14:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        // Times within a column need not be evenly spaced; value 1 goes from 5:47
                        // at row 13 to 10:45 at row 14.
                        MainActivity.mp.seekTo(tomill("10:45"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("07:30"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("05:01"));}
                break;case 15:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("11:00"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("07:44"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("05:18"));}
                break;case 16:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("11:44"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("08:14"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("05:41"));}
                break;case 17:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("12:00"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("08:30"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("06:02"));}
                break;case 18:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("12:12"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("08:46"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("06:18"));}
                break;case 19:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("12:41"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("09:14"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("06:40"));}
                break;case 20:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("12:57"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("09:33"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("07:20"));}
                break;case 21:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("13:11"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("09:49"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("07:19"));}
                break;case 22:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("13:39"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("10:17"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("07:42"));}
                break;case 23:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("15:40"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("10:37"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("08:03"));}
                break;case 24:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("15:51"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("10:56"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("08:19"));}
                break;case 25:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("16:20"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("11:25"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("08:42"));}
                break;case 26:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("16:36"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("11:46"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("09:04"));}
                break;case 27:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("16:48"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("12:05"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("09:21"));}
                break;case 28:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("17:19"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("12:34"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("09:43"));}
                break;case 29:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("19:48"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("13:04"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("10:05"));}
                break;case 30:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("19:57"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("13:26"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("10:23"));}
                break;case 31:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("20:26"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("13:58"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("10:46"));}
                break;case 32:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("20:42"));}

                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("14:15"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("11:06"));}
                break;case 33:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("20:54"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("14:36"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("11:23"));}
                break;case 34:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("21:25"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("15:07"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("11:40"));}
                break;case 35:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("21:43"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("15:26"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("11:59"));}
                break;case 36:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("21:55"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("15:43"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("12:13"));}
                break;case 37:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("22:23"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("16:13"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("12:34"));}
                break;case 38:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("22:39"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("16:35"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("12:52"));}
                break;case 39:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("22:52"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("16:52"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("13:04"));}
                break;case 40:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("23:20"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("17:21"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("13:22"));}
                break;case 41:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        // All strings keep two-digit minutes, as tomill requires; "26:04" becomes
                        // 26 * 60 + 4 = 1564 s, 1,564,000 ms.
                        MainActivity.mp.seekTo(tomill("26:04"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("17:45"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("13:43"));}
                break;case 42:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("26:16"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("18:12"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("13:59"));}
                break;case 43:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("26:45"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("19:18"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("14:17"));}
                break;case 44:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("27:08"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("20:03"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("14:38"));}
                break;case 45:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("27:20"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("20:29"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("14:52"));}
                break;case 46:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("27:30"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("20:49"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("15:02"));}
                break;case 47:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("27:43"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("21:18"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        MainActivity.mp.seekTo(tomill("15:20"));}
                break;case 48:
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==1){
                        MainActivity.mp.seekTo(tomill("27:59"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==2){
                        MainActivity.mp.seekTo(tomill("21:41"));}
                    if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,appKey)==3){
                        // The last listed row, 48; adding rows means adding a case here in the
                        // same "mm:ss" form for each of the three values.
                        MainActivity.mp.seekTo(tomill("15:38"));}
                break;

            // Indices with no case leave the playhead where it was; the start call below still
            // runs.
            default: break;
        }
        // Runs for every call, matched or not, so a tap on an unlisted row still resumes playback
        // from the current position.
        MainActivity.mp.start();
        // Shows the pause image because the player was just started; this reaches MainActivity's
        // static button directly, so it must run on the UI thread, as it does from the click
        // handler.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    // converts "mm:ss" to milliseconds, seeks the player there and starts it
    private int tomill(String tom){
        // Minutes come from the first two characters and seconds from index 3 on, so input must be
        // exactly "mm:ss": "5:03" would make parseInt see "5:" and throw NumberFormatException;
        // minutes are multiplied as a long before the sum is cast to int, e.g. "12:41" gives 12 *
        // 60 + 41 = 761.
        int i=(int)((Integer.parseInt(tom.substring(0,2))*60L)+Integer.parseInt(tom.substring(3)));
        // Seconds become milliseconds, 761 to 761000, cast back to int for seekTo; an int holds
        // far more than "99:59" (5,999,000 ms) needs.
        i = (int) TimeUnit.SECONDS.toMillis(i);
        // Seeks here as a side effect, so a caller that passes the result to seekTo again lands on
        // the same spot.
        MainActivity.mp.seekTo(i);
        // Starts right after the seek request without waiting for a seek-complete callback.
        MainActivity.mp.start();
        // Returns the millisecond value used, which gotowithposition hands to its own seekTo call.
        return i;
    }
}
