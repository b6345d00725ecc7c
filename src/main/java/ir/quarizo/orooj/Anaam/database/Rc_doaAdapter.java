/*
 * Binds a list of Doa items, each an Arabic line with a Persian translation, into card rows for a
 * RecyclerView. Fonts, sizes and translation visibility come from the "setting" preferences when a
 * holder is built, and night mode decides text colour on each bind. It shares static playback
 * state with MainActivity: PlayingItemPost picks the highlighted card, and tapping a card restarts
 * MainActivity.mp on file[position] and updates those statics.
 */
package ir.quarizo.orooj.Anaam.database;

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

import ir.quarizo.orooj.Anaam.MainActivity;
import ir.quarizo.orooj.Anaam.utils.MyConstant;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.List;

public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder>
{

    /**
     * Preference file read through Setting.ReadPreference, kept apart from the "setting" file used
     * for display options.
     */
    private final String preferenceName = "anaam";
    Setting setting = new Setting();

    SharedPreferences sharedPreferences;
    private List<Doa> mValues;
    Context CONtext;
    Vibrator vibrator;

    public Rc_doaAdapter(Context context, List<Doa> items)
    {
        mValues = items;
        CONtext = context;
        vibrator = (Vibrator)CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // Mode 0 is private access; this handle supplies the night flag on each bind.
        sharedPreferences=CONtext.getSharedPreferences("setting", 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public final View mView;
        RelativeLayout card;
        public final TextView itm_arabi, itm_farsi;

        public ViewHolder(View view)
        {
            super(view);
            mView = view;
            card = (RelativeLayout)mView.findViewById(R.id.card);
            itm_arabi = (TextView)mView.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView)mView.findViewById(R.id.itm_farsi);

            // Preferences are read per holder, so a font or size change only reaches holders
            // created afterwards.
            SharedPreferences prefs = CONtext.getSharedPreferences("setting", 0);
            // The stored value is an asset path, defaulting to "Neirizi.ttf".
            Typeface myCustomFont = Typeface.createFromAsset(CONtext.getAssets(), prefs.getString("font_type", "Neirizi.ttf"));
            Typeface font = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");
            // Both sizes read the same key and differ only in defaults: with no key Arabic gets 12
            // + 5 = 17 and Persian 14; with a stored 16, Arabic gets 21 and Persian 16.
            int tsize = prefs.getInt("font_size", 12);
            int tsizeFarsi = prefs.getInt("font_size", 14);
            tsize = tsize + 5;

            // A missing tarjome key counts as 1 and shows the translation; GONE removes it from
            // the layout entirely.
            if (prefs.getInt("tarjome", 1) == 1)
            {
                itm_farsi.setVisibility(View.VISIBLE);
            } else
            {
                itm_farsi.setVisibility(View.GONE);
            }
            itm_arabi.setTypeface(myCustomFont);
            itm_arabi.setTextSize(tsize);

            itm_farsi.setTypeface(font);
            itm_farsi.setTextSize(tsizeFarsi);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        Doa doaItem = mValues.get(position);
        String arabi = doaItem.getarabi();
        String farsi = doaItem.getfarsi();

        holder.itm_arabi.setText(arabi);
        holder.itm_farsi.setText(farsi);

        // The border needs both this row to be the playing one and the stored value (default 1) to
        // differ from MyConstant.hedayat_id_preference.
        boolean playing = MainActivity.PlayingItemPost == position;
        boolean lastItemreaded = setting.ReadPreference(CONtext, setting.KeyShared(0), 1, preferenceName) != MyConstant.hedayat_id_preference;

        if (playing & lastItemreaded)
        {
            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        } else
        {
            // The transparent branch is needed because a recycled holder may still carry the
            // border from an earlier row.
            holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        if (sharedPreferences.getInt("night",1)==1) {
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
            public void onClick(View view)
            {
                // Since & binds tighter than &&, the null check guards both other tests; a tap
                // acts only when the player exists, is not playing, and the stored value (default
                // 0) is non-zero.
                if( MainActivity.mp != null && !MainActivity.mp.isPlaying() & setting.ReadPreference(CONtext, setting.KeyShared(0), 0, preferenceName) != 0)
                {
                    MainActivity.counter=position;
                    try
                    {
                        // stop then reset returns the player to its idle state, which
                        // setDataSource requires; prepare runs synchronously before start.
                        MainActivity.mp.stop();
                        MainActivity.mp.reset();

                        MainActivity.mp.setDataSource(MainActivity.file[MainActivity.counter]);
                        MainActivity.mp.prepare();
                        MainActivity.mp.start();

                        MainActivity.play.setImageResource(R.drawable.pause_circle);

                        // The previous index is saved before PlayingItemPost is overwritten with
                        // the tapped position.
                        MainActivity.PerPlayingItmPost=MainActivity.PlayingItemPost;
                        MainActivity.PlayingItemPost=MainActivity.counter;
                        boolean playingitm = MainActivity.PlayingItemPost == position;
                        // Because PlayingItemPost was just set to this position, the border is
                        // drawn unless the stored value equals 5.
                        boolean endOfPage = setting.ReadPreference(CONtext, setting.KeyShared(0), 1, preferenceName) == 5;

                        if (playingitm & (!endOfPage))
                        {
                            holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
                        } else
                        {
                            holder.card.setBackgroundColor(Color.TRANSPARENT);
                        }

                    }
                    catch (Exception e)
                    {
                        // A failure in stop, setDataSource, prepare or start is only printed, and
                        // the steps after it in the try are skipped.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mValues.size();
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the row index, so it follows position rather than the item itself.
        return position;
    }

    public void gotowithposition(int position)
    {
    }

}
