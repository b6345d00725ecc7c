/*
 * Shows a list of Doa entries as rows with two text views, one of which can be hidden, and lets a
 * tap on a row move the shared player in MainActivity to a fixed start time for that row. Fonts,
 * sizes and the visibility of the second text view are applied once, when a row holder is created.
 * Text, highlight and text colours are applied on every bind. A tap starts playback only when
 * MainActivity.mp exists, is not already playing, and a value read through Setting is nonzero.
 * gotowithposition turns the row index into a "mm:ss" time, tomill converts that to milliseconds,
 * and the player then seeks and starts, and the play button icon is swapped.
 */
package ir.quarizo.orooj.Nahiye.database;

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

import ir.quarizo.orooj.Nahiye.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The index of an item in the list is used twice: it is compared with MainActivity.PlayingItemPost
 * to highlight a row, and it is the switch key in gotowithposition. The list order must therefore
 * match the order of the timestamps in that switch.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * A Setting instance owned by this adapter; it is used only through ReadPreference with the
     * key from KeyShared(0). That value gates both the tap handler and the seek.
     */
    Setting setting=new Setting();
    /**
     * CONtext is assigned once in the constructor. The ViewHolder constructor, onBindViewHolder
     * and gotowithposition all read resources, assets and preferences through it, so it has to be
     * set before any holder is created.
     */
    Context CONtext;
    /**
     * appName is the last argument to ReadPreference in the tap check, while gotowithposition
     * passes the literal "nahiye" itself. Both reads currently name the same store, and changing
     * only one of them would make the tap check and the seek read different values.
     */
    private final String appName="nahiye";
    /**
     * The constructor keeps the caller's list by reference. Its size is the row count and its
     * indexes are the bind positions, so edits made to it elsewhere appear only once the adapter
     * is told of them.
     */
    private List<Doa> mValues;
    Vibrator vib;
    /**
     * sh is the private "setting" preferences file, opened once in the constructor.
     * onBindViewHolder reads "night" from it on each bind, so a changed value reaches only rows
     * that are bound after the change.
     */
    SharedPreferences sh;

    /**
     * Looks up the vibrator service and opens the "setting" preferences right away. The context
     * must therefore be non-null when the adapter is built, or getSystemService fails here.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {

        this.mValues = items;
        CONtext = context;
        vib= (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        sh=CONtext.getSharedPreferences("setting",Context.MODE_PRIVATE);
    }

    /**
     * Inflates R.layout.item with attachToRoot false. The parent supplies layout params, and
     * RecyclerView attaches the row itself. The ViewHolder constructor then applies fonts, sizes
     * and visibility to the new row just once.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Position stays within 0 to mValues.size() - 1 because getItemCount reports the list
        // size.
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // Both branches are needed because holders are reused: without the else, a card that once
        // had the border would keep it when recycled for another row. For example, with
        // PlayingItemPost 3 only row 3 gets R.drawable.border and the rest are transparent. A
        // change to PlayingItemPost shows only on rows that are bound again.
        if(MainActivity.PlayingItemPost == position){
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }else{
            holder.card.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
        // "night" is read with 1 as its default, so a missing key gives colour R.color.color1. Any
        // other stored int gives opaque white, since 0xFFFFFFFF has alpha FF. Both text views are
        // coloured on every bind, so a recycled row never keeps the colour of its previous mode.
        if(sh.getInt("night", 1)==1){
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }else{
            holder.itm_arabi.setTextColor(0xFFFFFFFF);
            holder.itm_farsi.setTextColor(0xFFFFFFFF);
        }
        // The listener captures the final position value from this bind. A tap hands that number
        // to gotowithposition, which uses it as the switch key.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The conditions are checked left to right with short-circuiting: mp is tested for
                // null before isPlaying is called on it. A tap does nothing while the player is
                // playing, or when ReadPreference returns 0. gotowithposition seeks only when the
                // value is exactly 1. A value such as 2 passes this check and skips the seek, but
                // start is still called.
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying() && setting.ReadPreference(CONtext,setting.KeyShared(0),0,appName) != 0) {
                    gotowithposition(position);
                }
            }
        });


    }

    /**
     * The row count is the list size. An empty list shows no rows, so no tap can reach
     * gotowithposition.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * The holder is an inner, non-static class so that it can reach the adapter's CONtext. Fonts,
     * sizes and the visibility of the second text view are set here and not in onBindViewHolder. A
     * later change to font_type, font_size or tarjome shows only in holders created after that
     * change, while recycled holders keep their old styling.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        /**
         * card is the row's root layout as used here. onBindViewHolder sets its background for the
         * highlight and attaches the tap listener to it.
         */
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            card =view.findViewById(R.id.card);
            itm_arabi =view. findViewById(R.id.itm_arabi);
            itm_farsi =view. findViewById(R.id.itm_farsi);
            // Opens the same "setting" file that the adapter's sh field uses, reading it again for
            // each new holder.
            SharedPreferences prefs = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // The typeface for the first text view comes from the asset path stored under
            // "font_type", with "Neirizi.ttf" as the default. The second text view always uses
            // "font/sans.ttf". Each holder creation loads both typefaces again from assets.
            Typeface font_arabi= Typeface.createFromAsset(CONtext.getAssets(),prefs.getString("font_type", "Neirizi.ttf"));
            Typeface font_farsi= Typeface.createFromAsset(CONtext.getAssets(),"font/sans.ttf");
            // Both sizes read "font_size" but with different defaults. With no stored value, the
            // first text is 12 + 5 = 17 and the second is 14. With a stored 16, they are 21 and
            // 16. The first text is therefore always 5 larger than the stored value.
            int size_arabi=prefs.getInt("font_size", 12);
            size_arabi+=5;
            int size_farsi=prefs.getInt("font_size", 14);
            // "tarjome" defaults to 1, which shows the second text view. Any other value sets it
            // to GONE, which also removes the space it took in the row layout.
            if(prefs.getInt("tarjome", 1)==1){
                itm_farsi.setVisibility(View.VISIBLE);
            }else{
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(font_arabi);
            // setTextSize with a single number takes scaled pixels, so the user's system font
            // scale multiplies these sizes.
            itm_arabi.setTextSize(size_arabi);
            itm_farsi.setTypeface(font_farsi);
            itm_farsi.setTextSize(size_farsi);
        }
    }

    /**
     * The item id equals the row position, not a value taken from the Doa. After items are
     * inserted or removed, the same id can refer to a different entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    // Seeks the player to the start of the given item and starts playback
    public void gotowithposition(int position) {
        // Maps the row index to a fixed "mm:ss" start time, with one case for each index from 0 to
        // 187. Every case repeats the same ReadPreference check and seeks only when it returns
        // exactly 1. The times rise strictly from 00:00 to 38:07, so inserting a Doa in the middle
        // of the list means moving every later time down one case. An index above 187 matches no
        // case, so there is no seek, but the code after the switch still starts the player.
        switch (position) {
            // Index 0 maps to "00:00", which tomill turns into 0 ms, the very start of playback.
            case 0:
                // This check is stricter than the tap handler's, which accepts any nonzero value;
                // here only 1 leads to a seek.
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            // "00:19" becomes 19 s, which is 19000 ms. The next case starts at "00:34", so this
            // row spans 15 s.
            case 1:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("00:19"));
                }
                break;
            case 2:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("00:34"));
                }
                break;
            case 3:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("00:50"));
                }
                break;
            case 4:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("00:59"));
                }
                break;
            case 5:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("01:11"));
                }
                break;
            case 6:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("01:20"));
                }
                break;
            // "01:29" becomes 1 * 60 + 29 = 89 s, which is 89000 ms.
            case 7:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("01:29"));
                }
                break;
            case 8:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("01:39"));
                }
                break;
            case 9:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("01:47"));
                }
                break;
            case 10:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("01:56"));
                }
                break;
            case 11:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("02:04"));
                }
                break;
            case 12:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("02:14"));
                }
                break;
            case 13:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("02:22"));
                }
                break;
            case 14:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("02:29"));
                }
                break;
            case 15:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("02:38"));
                }
                break;
            // "02:54" becomes 174 s, which is 174000 ms. That is 16 s after the "02:38" of index
            // 15.
            case 16:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("02:54"));
                }
                break;
            case 17:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("03:08"));
                }
                break;
            case 18:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("03:16"));
                }
                break;
            case 19:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("03:27"));
                }
                break;
            case 20:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("03:35"));
                }
                break;
            case 21:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("03:45"));
                }
                break;
            case 22:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("03:57"));
                }
                break;
            case 23:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("04:04"));
                }
                break;
            case 24:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("04:13"));
                }
                break;
            case 25:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("04:27"));
                }
                break;
            case 26:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("04:38"));
                }
                break;
            case 27:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("04:50"));
                }
                break;
            case 28:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("05:07"));
                }
                break;
            case 29:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("05:21"));
                }
                break;
            case 30:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("05:34"));
                }
                break;
            // "05:52" becomes 5 * 60 + 52 = 352 s, which is 352000 ms.
            case 31:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("05:52"));
                }
                break;
            case 32:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("06:06"));
                }
                break;
            case 33:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("06:18"));
                }
                break;
            case 34:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("06:30"));
                }
                break;
            case 35:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("06:45"));
                }
                break;
            case 36:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("06:52"));
                }
                break;
            case 37:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("07:07"));
                }
                break;
            case 38:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("07:20"));
                }
                break;
            case 39:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("07:34"));
                }
                break;
            case 40:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("07:45"));
                }
                break;
            // "08:00" has "00" as its seconds, which parses to 0, giving 480 s, which is 480000
            // ms.
            case 41:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("08:00"));
                }
                break;
            case 42:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("08:12"));
                }
                break;
            case 43:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("08:27"));
                }
                break;
            case 44:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("08:37"));
                }
                break;
            case 45:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("08:48"));
                }
                break;
            case 46:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("08:54"));
                }
                break;
            case 47:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("09:07"));
                }
                break;
            case 48:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("09:18"));
                }
                break;
            case 49:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("09:24"));
                }
                break;
            case 50:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("09:36"));
                }
                break;
            case 51:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("09:48"));
                }
                break;
            case 52:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("09:59"));
                }
                break;
            case 53:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("10:15"));
                }
                break;
            // A two-digit minute value such as "10:28" still fits the fixed substring positions in
            // tomill: 10 * 60 + 28 = 628 s, which is 628000 ms.
            case 54:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("10:28"));
                }
                break;
            case 55:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("10:34"));
                }
                break;
            case 56:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("10:48"));
                }
                break;
            case 57:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("10:59"));
                }
                break;
            case 58:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("11:10"));
                }
                break;
            case 59:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("11:21"));
                }
                break;
            case 60:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("11:31"));
                }
                break;
            case 61:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("11:42"));
                }
                break;
            case 62:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("11:55"));
                }
                break;
            case 63:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("12:05"));
                }
                break;
            case 64:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("12:15"));
                }
                break;
            case 65:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("12:24"));
                }
                break;
            case 66:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("12:34"));
                }
                break;
            case 67:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("12:42"));
                }
                break;
            case 68:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("12:52"));
                }
                break;
            case 69:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("13:05"));
                }
                break;
            case 70:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("13:21"));
                }
                break;
            case 71:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("13:29"));
                }
                break;
            case 72:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("13:40"));
                }
                break;
            case 73:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("13:56"));
                }
                break;
            case 74:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("14:05"));
                }
                break;
            case 75:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("14:25"));
                }
                break;
            case 76:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("14:40"));
                }
                break;
            case 77:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("14:48"));
                }
                break;
            case 78:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("14:55"));
                }
                break;
            case 79:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("15:07"));
                }
                break;
            case 80:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("15:18"));
                }
                break;
            case 81:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("15:33"));
                }
                break;
            case 82:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("15:45"));
                }
                break;
            case 83:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("15:58"));
                }
                break;
            case 84:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("16:10"));
                }
                break;
            case 85:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("16:23"));
                }
                break;
            case 86:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("16:37"));
                }
                break;
            case 87:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("16:51"));
                }
                break;
            // "17:12" becomes 1032 s, which is 1032000 ms, 21 s after the "16:51" of index 87.
            case 88:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("17:12"));
                }
                break;
            case 89:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("17:31"));
                }
                break;
            case 90:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("17:48"));
                }
                break;
            case 91:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("18:11"));
                }
                break;
            case 92:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("18:24"));
                }
                break;
            case 93:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("18:36"));
                }
                break;
            case 94:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("18:43"));
                }
                break;
            case 95:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("18:55"));
                }
                break;
            case 96:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("19:07"));
                }
                break;
            case 97:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("19:18"));
                }
                break;
            case 98:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("19:30"));
                }
                break;
            case 99:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("19:44"));
                }
                break;
            case 100:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("19:59"));
                }
                break;
            case 101:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("20:08"));
                }
                break;
            case 102:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("20:18"));
                }
                break;
            case 103:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("20:28"));
                }
                break;
            case 104:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("20:36"));
                }
                break;
            case 105:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("20:46"));
                }
                break;
            // "21:00" becomes 21 * 60 = 1260 s, which is 1260000 ms.
            case 106:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("21:00"));
                }
                break;
            case 107:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("21:13"));
                }
                break;
            case 108:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("21:29"));
                }
                break;
            case 109:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("21:41"));
                }
                break;
            case 110:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("21:57"));
                }
                break;
            case 111:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("22:09"));
                }
                break;
            case 112:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("22:18"));
                }
                break;
            case 113:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("22:34"));
                }
                break;
            case 114:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("22:49"));
                }
                break;
            case 115:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("23:04"));
                }
                break;
            case 116:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("23:19"));
                }
                break;
            case 117:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("23:29"));
                }
                break;
            case 118:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("23:41"));
                }
                break;
            case 119:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("23:54"));
                }
                break;
            case 120:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("24:07"));
                }
                break;
            case 121:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("24:19"));
                }
                break;
            case 122:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("24:32"));
                }
                break;
            case 123:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("24:50"));
                }
                break;
            case 124:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("25:02"));
                }
                break;
            case 125:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("25:16"));
                }
                break;
            case 126:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("25:32"));
                }
                break;
            case 127:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("25:44"));
                }
                break;
            // "25:57" becomes 25 * 60 + 57 = 1557 s, which is 1557000 ms.
            case 128:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("25:57"));
                }
                break;
            case 129:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("26:10"));
                }
                break;
            case 130:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("26:22"));
                }
                break;
            case 131:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("26:30"));
                }
                break;
            case 132:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("26:38"));
                }
                break;
            case 133:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("26:49"));
                }
                break;
            case 134:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("27:00"));
                }
                break;
            case 135:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("27:13"));
                }
                break;
            case 136:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("27:29"));
                }
                break;
            case 137:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("27:45"));
                }
                break;
            case 138:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("27:59"));
                }
                break;
            case 139:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("28:07"));
                }
                break;
            case 140:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("28:21"));
                }
                break;
            case 141:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("28:36"));
                }
                break;
            case 142:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("28:46"));
                }
                break;
            case 143:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("29:03"));
                }
                break;
            case 144:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("29:21"));
                }
                break;
            case 145:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("29:33"));
                }
                break;
            case 146:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("29:43"));
                }
                break;
            case 147:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("29:56"));
                }
                break;
            case 148:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("30:11"));
                }
                break;
            case 149:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("30:23"));
                }
                break;
            case 150:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("30:34"));
                }
                break;
            case 151:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("30:45"));
                }
                break;
            case 152:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("30:54"));
                }
                break;
            case 153:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("31:06"));
                }
                break;
            case 154:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("31:17"));
                }
                break;
            case 155:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("31:28"));
                }
                break;
            case 156:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("31:41"));
                }
                break;
            case 157:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("31:53"));
                }
                break;
            // "32:08" becomes 1928 s, which is 1928000 ms.
            case 158:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("32:08"));
                }
                break;
            case 159:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("32:21"));
                }
                break;
            case 160:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("32:32"));
                }
                break;
            case 161:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("32:45"));
                }
                break;
            case 162:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("33:01"));
                }
                break;
            case 163:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("33:13"));
                }
                break;
            case 164:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("33:26"));
                }
                break;
            case 165:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("33:40"));
                }
                break;
            case 166:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("33:57"));
                }
                break;
            case 167:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("34:10"));
                }
                break;
            case 168:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("34:21"));
                }
                break;
            case 169:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("34:35"));
                }
                break;
            case 170:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("34:50"));
                }
                break;
            case 171:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("35:03"));
                }
                break;
            case 172:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("35:14"));
                }
                break;
            case 173:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("35:26"));
                }
                break;
            case 174:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("35:40"));
                }
                break;
            case 175:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("35:54"));
                }
                break;
            case 176:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("36:07"));
                }
                break;
            case 177:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("36:19"));
                }
                break;
            case 178:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("36:32"));
                }
                break;
            case 179:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("36:40"));
                }
                break;
            case 180:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("36:50"));
                }
                break;
            case 181:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("37:05"));
                }
                break;
            case 182:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("37:14"));
                }
                break;
            case 183:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("37:25"));
                }
                break;
            case 184:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("37:35"));
                }
                break;
            case 185:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("37:42"));
                }
                break;
            case 186:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("37:54"));
                }
                break;
            // Index 187 is the last case. "38:07" becomes 38 * 60 + 7 = 2287 s, which is 2287000
            // ms. Rows at index 188 and above get no seek.
            case 187:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye")==1) {
                    MainActivity.mp.seekTo(tomill("38:07"));
                }
                break;
        }
        // Runs after the switch whatever case matched. It logs at error level, with tag
        // "player=>", the value read through ReadPreference, two spaces, and the index; for
        // example "1  5" after a tap on row 5.
        Log.e("player=>", setting.ReadPreference(CONtext,setting.KeyShared(0),0,"nahiye") + "  " + position);
        // start is called whether or not a seek happened. A read value other than 1, or an index
        // with no case, resumes from wherever the player already was. From the tap handler mp is
        // known to be non-null; any other caller must ensure that itself.
        MainActivity.mp.start();
        // After playback starts, the play control in MainActivity shows the
        // R.drawable.pause_circle image.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    // Converts a "mm:ss" timestamp to milliseconds
    private int tomill(String s) {
        // Expects exactly "mm:ss": two minute digits at indexes 0 and 1, the character at index 2
        // skipped, and seconds from index 3 on. "5:07" would take "5:" as minutes and make
        // parseInt throw NumberFormatException.
        long qq = Integer.parseInt(s.substring(0, 2));
        long ww = Integer.parseInt(s.substring(3));
        // Total seconds, with no check that the seconds part is below 60; "00:75" simply gives 75.
        // For "01:11", qq is 1 and ww is 11, so q is 71.
        int q = (int) ((qq * 60) + ww);
        // toMillis multiplies by 1000, so 71 becomes 71000. The int cast holds for inputs up to
        // 2147483 s; the largest time in the switch, 2287 s, gives 2287000.
        return (int) TimeUnit.SECONDS.toMillis(q);
    }
}
