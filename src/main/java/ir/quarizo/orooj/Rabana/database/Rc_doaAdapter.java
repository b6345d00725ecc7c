/*
 * Binds Doa items, each with Arabic and Persian text, to RecyclerView rows, and lets a tap on a
 * row move the shared player held in MainActivity's static fields to that item's start time.
 * Display settings come from the "setting" SharedPreferences. Font, size and translation
 * visibility are applied once when a holder is created, while text colour and the highlight of the
 * row matching MainActivity.PlayingItemPost are reapplied on every bind. A tap acts only when the
 * player exists, is paused and a stored value in the "rabana" section is non-zero.
 * gotowithposition then seeks through tomill, starts playback and switches MainActivity.play to
 * the pause icon.
 */
package ir.quarizo.orooj.Rabana.database;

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
import ir.quarizo.orooj.Rabana.MainActivity;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
    Setting setting;
    /**
     * The section name is passed to every ReadPreference call, so the tap check and the seek check
     * read the same stored value.
     */
    private final String sectionName = "rabana";
    private List<Doa> mValues;
    Context context;
    Vibrator vibrator;
    SharedPreferences sharedPreferences;

    /**
     * The vibrator and preferences are fetched once from the given context; that context must also
     * hold the assets the holders load fonts from.
     */
    public Rc_doaAdapter(Context c, List<Doa> doaVal) {
        this.setting = new Setting();
        this.mValues = doaVal;
        this.context = c;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Doa tempDoa = mValues.get(position);
        holder.itm_arabi.setText(tempDoa.getarabi());
        holder.itm_farsi.setText(tempDoa.getfarsi());


        // Only the row whose index equals PlayingItemPost gets the border. Every other row is
        // reset to transparent, because a recycled view may still carry a border from an earlier
        // bind.
        if (MainActivity.PlayingItemPost == position) {
            holder.card.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border));

        } else {
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }

        int style;
        // Read on every bind with a default of 1: 1 uses color1, and any other value gives white
        // text.
        style = sharedPreferences.getInt("night", 1);

        if (style == 1) {
            holder.itm_arabi.setTextColor(context.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(context.getResources().getColor(R.color.color1));
        } else {

            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check uses &&, so a missing player is never touched; the single & still
                // evaluates both the isPlaying test and the preference read whenever the player
                // exists. The position used is the one captured at bind time.
                if (MainActivity.mp != null && !MainActivity.mp.isPlaying() & setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) != 0) {

                    gotowithposition(position);
                }
            }
        });
    }

    public void gotowithposition(int position) {
        switch (position) {
            case 0:
                // The seek happens only when the stored value is exactly 1; another non-zero value
                // skips it, and playback resumes where it paused.
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1) {
                    MainActivity.mp.seekTo(tomill("00:00"));
                }
                break;
            case 1:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1) {
                    // Example: "01:31" gives 1*60 + 31 = 91 seconds, so the seek goes to 91000 ms.
                    MainActivity.mp.seekTo(tomill("01:31"));
                }
                break;
            case 2:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1) {
                    MainActivity.mp.seekTo(tomill("02:46"));
                }
                break;
            case 3:
                if (setting.ReadPreference(context, setting.KeyShared(0), 0, sectionName) == 1) {
                    MainActivity.mp.seekTo(tomill("03:37"));
                }
                break;

        }
        // Runs for every position, including indexes above 3 that have no case and therefore no
        // seek.
        MainActivity.mp.start();
        MainActivity.play.setImageResource(R.drawable.pause_circle);
    }

    // Parses "mm:ss" into milliseconds; also seeks the player there and starts it.
    private int tomill(String start) {
        // The string needs two digits, one separator character, then the second number; the first
        // field is multiplied by 60 and the rest is counted as seconds. Non-numeric text throws
        // NumberFormatException.
        int hours = Integer.parseInt(start.substring(0, 2));
        int mins = Integer.parseInt(start.substring(3));

        int inputTime = ((hours * 60) + (mins * 1));
        // Example: "03:37" gives 3*60 + 37 = 217 seconds, which becomes 217000 ms; values this
        // small fit easily in an int.
        int millisVal = (int) TimeUnit.SECONDS.toMillis(inputTime);
        MainActivity.mp.seekTo(millisVal);
        MainActivity.mp.start();
        return millisVal;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the item id.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView itm_arabi;
        public final TextView itm_farsi;
        public final View mView;
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) mView.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);
            // Preferences are read once per holder, so a change in font, size or translation only
            // reaches holders created afterwards.
            SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
            Typeface neirizi =
                    Typeface.createFromAsset(context.getAssets(), sharedPreferences.getString("font_type", "Neirizi.ttf"));
            Typeface sans =
                    Typeface.createFromAsset(context.getAssets(), "font/sans.ttf");
            int arabi_size, farsi_size;
            // Both sizes come from the same key, with the Arabic text 5 larger. A stored 16 gives
            // 21 and 16; with no stored value the defaults give 17 and 14.
            arabi_size = sharedPreferences.getInt("font_size", 12)+5;
            farsi_size = sharedPreferences.getInt("font_size", 14);

            // The default of 1 shows the translation; GONE removes it and its space from the row.
            if (sharedPreferences.getInt("tarjome", 1) == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }


            itm_arabi.setTypeface(neirizi);
            itm_arabi.setTextSize(arabi_size);
            itm_farsi.setTypeface(sans);
            itm_farsi.setTextSize(farsi_size);

        }
    }
}
