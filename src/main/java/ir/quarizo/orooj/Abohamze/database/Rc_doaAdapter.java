/*
 * Shows a list of Doa entries as rows of two text lines, and turns a tap on a row into a seek
 * within one shared audio player. RecyclerView creates holders through onCreateViewHolder, and the
 * ViewHolder constructor applies typeface, size and visibility from the "setting" preferences once
 * per holder. onBindViewHolder then sets the text, border, text color and click listener of each
 * row shown. A tap reaches gotowithposition, which maps the row index to a fixed "MM:SS" start
 * time, converts it with tomill, then seeks and starts the player. The player, the play button and
 * the highlighted index are static fields of the Abohamze MainActivity that this adapter reads or
 * writes but never creates.
 */
package ir.quarizo.orooj.Abohamze.database;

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

import ir.quarizo.orooj.Abohamze.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Row indices are used in three places that have to agree: as the index into mValues, in the
 * highlight test against MainActivity.PlayingItemPost, and as the switch key in gotowithposition.
 * The start times are keyed by index, not by the Doa object. Reordering or inserting entries in
 * the list therefore changes which time a given text seeks to.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    /**
     * Held as the reference passed to the constructor. getItemCount and onBindViewHolder read it
     * directly, so a change to this list reaches the screen only after the RecyclerView is
     * notified and rebinds. Only indices 0 to 268 have start times in gotowithposition. Rows
     * beyond that still display, but tapping them seeks nowhere.
     */
    private List<Doa> mValues;
    /**
     * Used for resources, preferences and assets, including from the inner ViewHolder constructor.
     * It therefore has to be set before the first holder is built, and the adapter constructor
     * guarantees that.
     */
    Context CONtext;
    /**
     * One Setting instance serves both preference reads in this adapter: the night value in
     * onBindViewHolder and the KeyShared(0) value in gotowithposition. It is not tied to any row.
     */
    Setting setting = new Setting();
    /**
     * The KeyShared(0) value is read under this name. The night value is read from "setting",
     * where Setting_activity writes it.
     */
    private final String appName="abohamze";
    Vibrator vib;
    /**
     * Only stores its arguments, and nothing is bound here. The first rows appear when the
     * RecyclerView that receives this adapter lays out and starts calling onCreateViewHolder and
     * onBindViewHolder.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;

        CONtext = context;
        vib = (Vibrator) CONtext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to itself later. Passing
        // parent still lets the layout parameters of R.layout.item resolve against the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        // Every holder built here runs the preference reads and both asset font loads in the
        // ViewHolder constructor, so creating a holder costs more than binding one.
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The RecyclerView supplies a position below getItemCount, so get stays inside mValues as
        // long as the list is not shrunk without the adapter being notified.
        final Doa doa = mValues.get(position);
        // Both lines are rewritten on every bind, which replaces whatever a recycled holder showed
        // before. itm_farsi also receives its text while it is GONE, so it is never left holding
        // an older row's text.
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // Highlights the row whose index equals PlayingItemPost on this module's MainActivity.
        // Every other row is reset here, because a recycled holder can still carry
        // the border from the row it showed before.
        if (MainActivity.PlayingItemPost == position) {
            // The border drawable is fetched from resources on each bind of the highlighted row. A
            // new value of PlayingItemPost only shows once the old and the new row have been
            // rebound, because nothing here watches that field.
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // The text color is chosen on every bind, so a recycled holder picks up the current
        // setting. A result of 1, which is also the value passed as the third argument, gives
        // color1. Any other result gives white text on both lines.
        if (setting.ReadPreference(CONtext,"night",1,"setting")==1){
            // In both branches the two lines get the same color. The night setting therefore
            // switches the whole row together and never leaves one line in the old color.
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }else{
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }
        // Each bind installs a new listener that replaces the one left from the holder's previous
        // row. The position captured here is therefore the one from the latest bind of this
        // holder. The listener sits on card, so a tap anywhere in the row, not only on the text,
        // triggers it.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made while MainActivity.mp is null do nothing and give no feedback. This
                // covers taps before the player is assigned and taps after it has been set back to
                // null.
                if (ir.quarizo.orooj.Abohamze.MainActivity.mp != null) {
                    // Only responds while isPlaying is false. During playback a tap neither seeks
                    // nor pauses, so the user has to halt playback some other way before jumping
                    // to another row.
                    if (!ir.quarizo.orooj.Abohamze.MainActivity.mp.isPlaying()) {
                        // Passes the index from the latest bind. For example, a tap on the third
                        // row passes 2, and gotowithposition turns that into a seek to "00:39",
                        // which is 39 000 ms.
                        gotowithposition(position);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so no holders are created, no fonts are loaded and
        // gotowithposition can never be reached through a tap.
        return mValues.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index itself, so it names a slot rather than a Doa. Two different
        // lists of the same length produce the same ids.
        return position;
    }

    /**
     * Declared as a non-static inner class so its constructor can read the adapter's CONtext. Each
     * holder therefore keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated R.layout.item root, kept so the text views can be looked up from it. It is
         * the same object passed to super.
         */
        public final View mView;


        public final TextView itm_arabi;
        public final TextView itm_farsi;
        /**
         * Unlike the text views, this field is neither public nor final. It is still assigned only
         * in the constructor, and onBindViewHolder reads it for the border, the background and the
         * click listener.
         */
        RelativeLayout card;


        /**
         * Styling is set once here, not in onBindViewHolder. Changes to font_type, font_size or
         * tarjome therefore only affect holders created after the change, and recycled holders
         * keep their old look. The night color, by contrast, is re-read on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            this.card = (RelativeLayout) view.findViewById(R.id.card);
            this.itm_arabi = (TextView) mView.findViewById(R.id.itm_arabi);
            this.itm_farsi = (TextView) mView.findViewById(R.id.itm_farsi);
            // Opened once per holder. Every read below supplies its own default, so a preferences
            // file with none of these keys still yields fonts, sizes and a visible second line.
            SharedPreferences sharedPreferences = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // Loads the asset named by font_type, or Neirizi.ttf when no name is stored. A new
            // Typeface is created for every holder. Below, this typeface is applied to itm_arabi.
            Typeface font_farsi = Typeface.createFromAsset(CONtext.getAssets(), sharedPreferences.getString("font_type", "Neirizi.ttf")); //load font from assets
            // A fixed asset that no preference can change. It is set on itm_farsi below, so the
            // font_type choice affects only itm_arabi.
            Typeface font_arabi = Typeface.createFromAsset(CONtext.getAssets(), "sans.ttf"); //load font from assets
            // Both sizes come from the same font_size key, and itm_arabi is always 5 larger: a
            // stored 16 gives 21 and 16. When the key is absent the two defaults differ, giving 12
            // + 5 = 17 for itm_arabi and 14 for itm_farsi, a gap of 3 instead of 5.
            int text_arabi = sharedPreferences.getInt("font_size", 12) + 5;
            int text_farsi = sharedPreferences.getInt("font_size", 14);
            // A missing key counts as 1, so the second line shows by default. Any other stored
            // value hides it with GONE, which also removes its space from the row instead of
            // leaving a blank gap.
            if (sharedPreferences.getInt("tarjome", 1) == 1) {
                this.itm_farsi.setVisibility(View.VISIBLE);
            } else {
                this.itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(font_farsi);
            // The int is widened to float and read in scaled pixels, so the size also follows the
            // device's font scale. A value of 21 is drawn larger on a device set to large text.
            itm_arabi.setTextSize(text_arabi);
            itm_farsi.setTypeface(font_arabi);
            itm_farsi.setTextSize(text_farsi);


        }

    }

    /**
     * Seeks the shared player to the given row's segment, then starts playback and switches the
     * play button to the pause icon. The caller must make sure
     * ir.quarizo.orooj.Abohamze.MainActivity.mp is non-null, because the start call below
     * dereferences it even when no seek happened. The click handler in onBindViewHolder checks
     * this, and any other caller has to check it too.
     */
    public void gotowithposition(int position) {
        // Every case from 0 to 268 runs the same test and differs only in its time string. Each
        // time string is later than the one in the case before it. Any other index, including
        // negative ones, matches no case, so no seek happens and playback starts from wherever the
        // player stands.
        switch (position) {
            // "00:00" becomes 0 * 60 + 0 = 0 s, which is 0 ms, so the first row seeks to the very
            // start of the audio.
            case 0:
                // KeyShared(0) is read from the appName preferences on each tap, not cached, so a
                // change takes effect on the next tap. When the result is anything but 1, every
                // case skips its seek, and start resumes from the player's current position rather
                // than from this row's time.
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("00:00"));
                // Without this break, control would fall into the next case. Its test would run as
                // well, and its later seekTo would win, so a tap on row 0 would land on row 1's
                // time.
                break;
            // "00:28" gives 28 s, or 28 000 ms. It starts 28 s after row 0, so that is the stretch
            // the player covers before reaching this row's time.
            case 1:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("00:28"));
                break;
            case 2:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("00:39"));
                break;
            case 3:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("00:52"));
                break;
            // "01:03": the minutes "01" give 60, and adding 3 gives 63 s, or 63 000 ms. This is
            // the first row whose time passes one minute.
            case 4:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("01:03"));
                break;
            case 5:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("01:17"));
                break;
            case 6:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("01:28"));
                break;
            case 7:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("01:40"));
                break;
            // "02:00" gives 120 s, or 120 000 ms, because the seconds "00" parse to 0. Row 7
            // starts at "01:40", which is 100 s, so the two start 20 s apart.
            case 8:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("02:00"));
                break;
            case 9:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("02:12"));
                break;
            case 10:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("02:24"));
                break;
            case 11:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("02:37"));
                break;
            case 12:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("02:47"));
                break;
            // "03:04": substring(3) is "04", which parseInt reads as 4 despite the leading zero.
            // That gives 180 + 4 = 184 s, or 184 000 ms.
            case 13:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("03:04"));
                break;
            case 14:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("03:17"));
                break;
            case 15:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("03:32"));
                break;
            case 16:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("03:44"));
                break;
            // "04:00" gives 240 s, or 240 000 ms. Row 16 starts at "03:44", which is 224 s, so
            // this row comes 16 s later.
            case 17:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("04:00"));
                break;
            case 18:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("04:17"));
                break;
            case 19:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("04:26"));
                break;
            case 20:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("04:39"));
                break;
            case 21:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("04:58"));
                break;
            // "05:12" gives 5 * 60 + 12 = 312 s, so seekTo receives 312 000 ms.
            case 22:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("05:12"));
                break;
            case 23:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("05:27"));
                break;
            case 24:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("05:37"));
                break;
            case 25:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("05:50"));
                break;
            // "06:08" gives 368 s, or 368 000 ms. That is 18 s after row 25 at "05:50", which is
            // 350 s.
            case 26:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("06:08"));
                break;
            case 27:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("06:18"));
                break;
            case 28:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("06:26"));
                break;
            case 29:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("06:37"));
                break;
            // "06:52" gives 360 + 52 = 412 s, so the seek goes to 412 000 ms.
            case 30:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("06:52"));
                break;
            case 31:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("07:06"));
                break;
            case 32:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("07:20"));
                break;
            case 33:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("07:33"));
                break;
            case 34:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("07:45"));
                break;
            case 35:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("07:58"));
                break;
            // "08:06" gives 486 s, or 486 000 ms. Row 35 at "07:58" is 478 s, so these two rows
            // are only 8 s apart.
            case 36:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("08:06"));
                break;
            case 37:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("08:17"));
                break;
            case 38:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("08:35"));
                break;
            case 39:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("08:51"));
                break;
            // "09:01" gives 540 + 1 = 541 s, or 541 000 ms.
            case 40:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("09:01"));
                break;
            case 41:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("09:11"));
                break;
            case 42:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("09:23"));
                break;
            case 43:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("09:32"));
                break;
            case 44:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("09:42"));
                break;
            case 45:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("09:55"));
                break;
            // "10:04" is the first time string with two significant minute digits. substring(0, 2)
            // is "10", so the result is 600 + 4 = 604 s, or 604 000 ms.
            case 46:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("10:04"));
                break;
            case 47:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("10:20"));
                break;
            case 48:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("10:32"));
                break;
            case 49:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("10:49"));
                break;
            // "11:01" gives 661 s, or 661 000 ms.
            case 50:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("11:01"));
                break;
            case 51:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("11:16"));
                break;
            case 52:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("11:30"));
                break;
            case 53:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("11:46"));
                break;
            case 54:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("12:01"));
                break;
            // "12:08" gives 728 s, or 728 000 ms. That is only 7 s after row 54 at "12:01", which
            // is 721 s, and row 56 follows 6 s later at 734 s.
            case 55:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("12:08"));
                break;
            case 56:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("12:14"));
                break;
            case 57:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("12:28"));
                break;
            case 58:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("12:39"));
                break;
            // "12:52" gives 720 + 52 = 772 s, or 772 000 ms.
            case 59:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("12:52"));
                break;
            case 60:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("13:02"));
                break;
            case 61:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("13:14"));
                break;
            case 62:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("13:21"));
                break;
            case 63:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("13:27"));
                break;
            case 64:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("13:40"));
                break;
            case 65:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("13:47"));
                break;
            // "14:03" gives 843 s, or 843 000 ms.
            case 66:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("14:03"));
                break;
            case 67:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("14:17"));
                break;
            case 68:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("14:29"));
                break;
            case 69:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("14:41"));
                break;
            case 70:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("14:52"));
                break;
            // "15:01" gives 900 + 1 = 901 s, or 901 000 ms.
            case 71:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("15:01"));
                break;
            case 72:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("15:14"));
                break;
            case 73:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("15:22"));
                break;
            case 74:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("15:34"));
                break;
            case 75:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("15:48"));
                break;
            case 76:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("16:03"));
                break;
            // "16:08" gives 968 s, or 968 000 ms. That is 5 s after row 76 at "16:03", which is
            // 963 s.
            case 77:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("16:08"));
                break;
            case 78:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("16:20"));
                break;
            case 79:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("16:30"));
                break;
            case 80:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("16:38"));
                break;
            case 81:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("16:46"));
                break;
            // "17:01" gives 1020 + 1 = 1021 s, or 1 021 000 ms.
            case 82:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("17:01"));
                break;
            case 83:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("17:17"));
                break;
            case 84:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("17:31"));
                break;
            case 85:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("17:41"));
                break;
            case 86:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("17:51"));
                break;
            case 87:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("17:58"));
                break;
            // "18:15" gives 1080 + 15 = 1095 s, or 1 095 000 ms.
            case 88:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("18:15"));
                break;
            case 89:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("18:20"));
                break;
            case 90:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("18:35"));
                break;
            case 91:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("18:46"));
                break;
            // "19:02" gives 1142 s, or 1 142 000 ms.
            case 92:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("19:02"));
                break;
            case 93:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("19:16"));
                break;
            case 94:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("19:31"));
                break;
            case 95:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("19:41"));
                break;
            case 96:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("19:49"));
                break;
            case 97:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("19:59"));
                break;
            // "20:10" gives 1200 + 10 = 1210 s, or 1 210 000 ms.
            case 98:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("20:10"));
                break;
            case 99:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("20:18"));
                break;
            case 100:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("20:27"));
                break;
            case 101:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("20:41"));
                break;
            case 102:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("20:47"));
                break;
            // "21:00" gives 1260 s, or 1 260 000 ms, because the seconds part contributes 0.
            case 103:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("21:00"));
                break;
            case 104:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("21:12"));
                break;
            case 105:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("21:25"));
                break;
            case 106:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("21:36"));
                break;
            case 107:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("21:45"));
                break;
            // "22:04" gives 1324 s, or 1 324 000 ms. Row 107 at "21:45" is 1305 s, so these start
            // 19 s apart.
            case 108:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("22:04"));
                break;
            case 109:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("22:18"));
                break;
            case 110:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("22:33"));
                break;
            case 111:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("22:41"));
                break;
            // "23:01" gives 1380 + 1 = 1381 s, or 1 381 000 ms.
            case 112:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("23:01"));
                break;
            case 113:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("23:14"));
                break;
            case 114:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("23:29"));
                break;
            case 115:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("23:43"));
                break;
            case 116:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("23:56"));
                break;
            // "24:00" gives 1440 s, or 1 440 000 ms. That is only 4 s after row 116 at "23:56",
            // which is 1436 s.
            case 117:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("24:00"));
                break;
            case 118:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("24:14"));
                break;
            case 119:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("24:22"));
                break;
            case 120:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("24:30"));
                break;
            case 121:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("24:42"));
                break;
            case 122:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("24:52"));
                break;
            // "25:04" gives 1500 + 4 = 1504 s, or 1 504 000 ms.
            case 123:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("25:04"));
                break;
            case 124:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("25:10"));
                break;
            case 125:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("25:22"));
                break;
            case 126:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("25:35"));
                break;
            case 127:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("25:43"));
                break;
            case 128:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("25:58"));
                break;
            // "26:12" gives 1560 + 12 = 1572 s, or 1 572 000 ms.
            case 129:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("26:12"));
                break;
            case 130:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("26:28"));
                break;
            case 131:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("26:37"));
                break;
            // "26:57" gives 1617 s, or 1 617 000 ms. That is 20 s after row 131 at "26:37", which
            // is 1597 s.
            case 132:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("26:57"));
                break;
            case 133:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("27:14"));
                break;
            case 134:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("27:25"));
                break;
            case 135:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("27:37"));
                break;
            case 136:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("27:52"));
                break;
            // "28:07" gives 1680 + 7 = 1687 s, or 1 687 000 ms.
            case 137:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("28:07"));
                break;
            case 138:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("28:18"));
                break;
            case 139:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("28:32"));
                break;
            case 140:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("28:41"));
                break;
            case 141:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("28:53"));
                break;
            // "29:08" gives 1740 + 8 = 1748 s, or 1 748 000 ms.
            case 142:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("29:08"));
                break;
            case 143:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("29:19"));
                break;
            case 144:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("29:26"));
                break;
            case 145:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("29:38"));
                break;
            case 146:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("29:50"));
                break;
            // "30:06" gives 1806 s, or 1 806 000 ms.
            case 147:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("30:06"));
                break;
            case 148:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("30:17"));
                break;
            case 149:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("30:25"));
                break;
            // "30:43" gives 1843 s, or 1 843 000 ms. Row 149 at "30:25" is 1825 s, which is 18 s
            // earlier.
            case 150:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("30:43"));
                break;
            case 151:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("30:58"));
                break;
            case 152:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("31:11"));
                break;
            case 153:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("31:23"));
                break;
            case 154:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("31:39"));
                break;
            case 155:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("31:45"));
                break;
            case 156:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("31:56"));
                break;
            // "32:14" gives 1920 + 14 = 1934 s, or 1 934 000 ms.
            case 157:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("32:14"));
                break;
            case 158:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("32:25"));
                break;
            case 159:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("32:41"));
                break;
            case 160:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("32:56"));
                break;
            case 161:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("33:07"));
                break;
            case 162:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("33:15"));
                break;
            // "33:21" gives 1980 + 21 = 2001 s, or 2 001 000 ms. This is the first start time
            // beyond 2000 s.
            case 163:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("33:21"));
                break;
            case 164:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("33:36"));
                break;
            case 165:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("33:48"));
                break;
            case 166:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("34:01"));
                break;
            case 167:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("34:07"));
                break;
            case 168:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("34:21"));
                break;
            case 169:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("34:31"));
                break;
            // "34:48" gives 2040 + 48 = 2088 s, or 2 088 000 ms.
            case 170:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("34:48"));
                break;
            case 171:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("34:55"));
                break;
            case 172:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("35:10"));
                break;
            case 173:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("35:20"));
                break;
            case 174:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("35:28"));
                break;
            case 175:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("35:40"));
                break;
            case 176:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("35:52"));
                break;
            // "36:00" gives 2160 s, or 2 160 000 ms.
            case 177:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("36:00"));
                break;
            case 178:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("36:10"));
                break;
            case 179:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("36:24"));
                break;
            case 180:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("36:31"));
                break;
            case 181:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("36:43"));
                break;
            case 182:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("36:56"));
                break;
            // "37:12" gives 2220 + 12 = 2232 s, or 2 232 000 ms.
            case 183:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("37:12"));
                break;
            case 184:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("37:26"));
                break;
            case 185:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("37:31"));
                break;
            case 186:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("37:42"));
                break;
            case 187:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("37:59"));
                break;
            case 188:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("38:08"));
                break;
            case 189:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("38:17"));
                break;
            // "38:25" gives 2280 + 25 = 2305 s, or 2 305 000 ms.
            case 190:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("38:25"));
                break;
            case 191:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("38:43"));
                break;
            case 192:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("38:51"));
                break;
            case 193:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("39:03"));
                break;
            case 194:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("39:16"));
                break;
            case 195:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("39:32"));
                break;
            case 196:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("39:43"));
                break;
            case 197:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("39:58"));
                break;
            // "40:08" gives 2400 + 8 = 2408 s, or 2 408 000 ms.
            case 198:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("40:08"));
                break;
            case 199:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("40:16"));
                break;
            case 200:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("40:29"));
                break;
            case 201:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("40:41"));
                break;
            case 202:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("40:57"));
                break;
            case 203:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("41:09"));
                break;
            // "41:13" gives 2473 s, or 2 473 000 ms. That is 4 s after row 203 at "41:09", which
            // is 2469 s.
            case 204:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("41:13"));
                break;
            case 205:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("41:20"));
                break;
            case 206:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("41:29"));
                break;
            case 207:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("41:42"));
                break;
            case 208:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("41:54"));
                break;
            // "42:02" gives 2520 + 2 = 2522 s, or 2 522 000 ms.
            case 209:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("42:02"));
                break;
            case 210:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("42:15"));
                break;
            case 211:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("42:27"));
                break;
            case 212:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("42:35"));
                break;
            case 213:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("42:47"));
                break;
            case 214:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("42:57"));
                break;
            // "43:04" gives 2580 + 4 = 2584 s, or 2 584 000 ms.
            case 215:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("43:04"));
                break;
            case 216:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("43:17"));
                break;
            case 217:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("43:30"));
                break;
            case 218:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("43:41"));
                break;
            case 219:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("43:55"));
                break;
            // "44:06" gives 2640 + 6 = 2646 s, or 2 646 000 ms.
            case 220:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("44:06"));
                break;
            case 221:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("44:23"));
                break;
            case 222:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("44:31"));
                break;
            case 223:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("44:41"));
                break;
            case 224:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("44:54"));
                break;
            // "45:07" gives 2700 + 7 = 2707 s, or 2 707 000 ms.
            case 225:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("45:07"));
                break;
            case 226:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("45:16"));
                break;
            case 227:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("45:23"));
                break;
            case 228:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("45:36"));
                break;
            case 229:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("45:47"));
                break;
            case 230:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("45:59"));
                break;
            // "46:10" gives 2760 + 10 = 2770 s, or 2 770 000 ms.
            case 231:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("46:10"));
                break;
            case 232:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("46:20"));
                break;
            case 233:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("46:32"));
                break;
            case 234:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("46:48"));
                break;
            // "47:02" gives 2820 + 2 = 2822 s, or 2 822 000 ms.
            case 235:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("47:02"));
                break;
            case 236:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("47:12"));
                break;
            // "47:31" gives 2851 s, or 2 851 000 ms. Row 236 at "47:12" is 2832 s, so these start
            // 19 s apart.
            case 237:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("47:31"));
                break;
            case 238:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("47:40"));
                break;
            case 239:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("47:52"));
                break;
            // "47:59" gives 2820 + 59 = 2879 s, or 2 879 000 ms.
            case 240:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("47:59"));
                break;
            case 241:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("48:13"));
                break;
            case 242:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("48:26"));
                break;
            case 243:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("48:37"));
                break;
            case 244:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("48:46"));
                break;
            case 245:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("48:58"));
                break;
            // "49:14" gives 2940 + 14 = 2954 s, or 2 954 000 ms.
            case 246:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("49:14"));
                break;
            case 247:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("49:29"));
                break;
            case 248:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("49:42"));
                break;
            case 249:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("49:52"));
                break;
            // "50:01" gives 3000 + 1 = 3001 s, or 3 001 000 ms.
            case 250:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("50:01"));
                break;
            case 251:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("50:12"));
                break;
            case 252:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("50:23"));
                break;
            case 253:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("50:37"));
                break;
            case 254:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("50:54"));
                break;
            // "51:09" gives 3060 + 9 = 3069 s, or 3 069 000 ms.
            case 255:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("51:09"));
                break;
            case 256:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("51:18"));
                break;
            case 257:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("51:29"));
                break;
            case 258:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("51:39"));
                break;
            case 259:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("51:51"));
                break;
            case 260:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("51:59"));
                break;
            // "52:08" gives 3120 + 8 = 3128 s, or 3 128 000 ms.
            case 261:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("52:08"));
                break;
            case 262:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("52:22"));
                break;
            case 263:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("52:37"));
                break;
            case 264:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("52:44"));
                break;
            case 265:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("52:55"));
                break;
            // "53:04" gives 3180 + 4 = 3184 s, or 3 184 000 ms.
            case 266:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("53:04"));
                break;
            case 267:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("53:13"));
                break;
            // The last case: "53:29" gives 3209 s, or 3 209 000 ms. No end time is stored for this
            // row, so after the seek, playback simply runs on from here.
            case 268:
                if (setting.ReadPreference(CONtext,setting.KeyShared(0),1,appName)==1)
                    ir.quarizo.orooj.Abohamze.MainActivity.mp.seekTo(tomill("53:29"));
                break;
        }
        // Runs whether or not a seek happened. When it follows a seekTo, playback begins at the
        // new position. For an index outside 0 to 268, or a KeyShared(0) result other than 1, it
        // only resumes the player.
        ir.quarizo.orooj.Abohamze.MainActivity.mp.start();
        // Both the player and the play button belong to the Abohamze MainActivity, and both static
        // fields must be set for this method to finish without an exception.
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    /**
     * Expects exactly "MM:SS" with two-digit minutes. The first two characters are the minutes and
     * everything from index 3 on is the seconds, so "5:12" fails parseInt on "5:" with
     * NumberFormatException. The character at index 2 is never checked, and the seconds have no
     * range check, so "00:75" gives 75 s.
     */
    private int tomill(String Time) {
        int ftime;
        // Multiplying by 60L makes the sum a long before the cast. "53:29" gives 53 * 60 = 3180,
        // plus 29, which is 3209 s. With two digits the largest input, "99:99", gives 5940 + 99 =
        // 6039 s, which fits an int.
        ftime = (int) ((Integer.parseInt(Time.substring(0, 2)) * 60L) + (Integer.parseInt(Time.substring(3))));
        // toMillis multiplies by 1000, so 3209 s becomes 3 209 000 ms. Even the largest input,
        // 6039 s, becomes 6 039 000 ms, well within int range, so the cast loses nothing before
        // seekTo receives the value.
        return (int) TimeUnit.SECONDS.toMillis(ftime);
    }
}
