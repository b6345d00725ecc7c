/*
 * Shows a list of Doa entries in a RecyclerView, one row each with the texts from getarabi and
 * getfarsi, and lets a tap on a row move the shared MainActivity.mp player to a fixed time for
 * that row. Row looks come from the "setting" SharedPreferences: the ViewHolder constructor fixes
 * fonts, sizes and whether the second text is shown, while each bind sets the highlight and the
 * text color. A tap runs gotowithposition, which maps the row index through a switch to an
 * "hh:mm:ss" string, turns it into milliseconds with tomill, seeks, starts playback and shows the
 * pause image on MainActivity.play. All player state is shared through MainActivity's static mp,
 * play and PlayingItemPost, so MainActivity must create the player before taps can do anything.
 */
package ir.quarizo.orooj.Arafe.database;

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

import ir.quarizo.orooj.Arafe.MainActivity;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.Utilities;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter whose holder type is the inner ViewHolder below; the row index is the only link between
 * a list entry and its time in the switch table.
 */
public class Rc_doaAdapter extends RecyclerView.Adapter<Rc_doaAdapter.ViewHolder> {
/**
 * Passed as the last argument to setting.ReadPreference in the tap check, next to the key from
 * setting.KeyShared(0).
 */
final private String appName ="arafe";
    /**
     * The caller's list is kept by reference, not copied, so later changes to it show up once the
     * adapter is notified. Index i in this list is the index gotowithposition maps to a time, so
     * the list order must match the switch table.
     */
    private List<Doa> mValues;
    /**
     * Used for resources, assets and preferences, and also read by the inner ViewHolder through
     * the outer instance.
     */
    Context CONtext;
    Vibrator vibrator;
    /**
     * Handle to the "setting" preferences file; onBindViewHolder reads "night" from it on every
     * bind.
     */
    SharedPreferences preferences;
    Setting setting = new Setting();
    Utilities utilities = new Utilities();
    /**
     * items must not be null, because getItemCount calls size on it directly.
     */
    public Rc_doaAdapter(Context context, List<Doa> items) {
        mValues = items;
        this.CONtext =context;
        vibrator =(Vibrator)CONtext.getSystemService(Context.VIBRATOR_SERVICE);
        // The same "setting" file that each ViewHolder opens again for fonts, sizes and "tarjome".
        preferences =context. getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes its layout params from parent but is not added to
        // it; RecyclerView adds the view itself, and adding it here too would give the view two
        // parents.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Fills a holder for one row: the two texts, a border when this row is the one in
     * MainActivity.PlayingItemPost, the day or night text color, and a fresh tap listener.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Doa doa = mValues.get(position);
        holder.itm_arabi.setText(doa.getarabi());
        holder.itm_farsi.setText(doa.getfarsi());
        // Both branches set a background because holders are reused. For example, if row 5 has the
        // border and its holder is later rebound for row 20, the else branch clears it back to
        // transparent.
        if (MainActivity.PlayingItemPost ==position){
        holder.card.setBackgroundDrawable(CONtext.getResources().getDrawable(R.drawable.border));
        }
else{
        holder.card.setBackgroundColor(Color.TRANSPARENT);
        }
        // A missing key gives 1, which selects color1. Any other stored value, such as 0, gives
        // white text.
        int night = preferences.getInt("night", 1);
        if (night == 1) {
            holder.itm_arabi.setTextColor(CONtext.getResources().getColor(R.color.color1));
            holder.itm_farsi.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }
        else {
            holder.itm_arabi.setTextColor(Color.WHITE);
            holder.itm_farsi.setTextColor(Color.WHITE);
        }

        // A new listener replaces the old one on each bind, so the position captured below always
        // belongs to the row this holder now shows.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Operator precedence groups this as mp != null && (!isPlaying() &
                // (ReadPreference(...) != 0)). The null test short-circuits, so mp is only touched
                // when it exists. The single & still evaluates both sides. A tap only seeks when
                // the player exists, is not playing, and the stored setting is not 0; with the
                // default of 0, taps do nothing.
                if (MainActivity.mp!=null && !MainActivity.mp.isPlaying() &( setting.ReadPreference(CONtext, setting.KeyShared(0), 0,appName))!=0)
                {
                    gotowithposition(position);
                    // Logs the tapped index at error level under the tag "jdoe=> ".
                    Log.e("jdoe=> ", position +"");
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // One row per list entry; an empty list gives no rows, so nothing can be tapped.
        return mValues.size();
    }
    /**
     * Maps row index i to a fixed time in the shared player's track, seeks there and resumes
     * playback. It is only reached from the tap listener, after the player has been checked to be
     * non-null.
     */
    public void gotowithposition(int i) {
        // There is no default case: an i below 0 or above 211 seeks nowhere but still falls
        // through to start() and the icon change after the switch.
        switch (i) {
            case 0:
                // "00:00:00" goes through tomill as 0 h, 0 min, 0 s, which gives 0 ms, the start
                // of the track.
                MainActivity.mp.seekTo(tomill("00:00:00"));
                break;
            case 1:
                // tomill already seeks and starts the player before it returns, so this outer
                // seekTo moves to the same position a second time.
                MainActivity.mp.seekTo(tomill("00:00:40"));
                break;
            case 2:
                // Worked value: "00:01:07" gives h = 0, m = 0 + 1×60 = 60, s = 60 + 7 = 67, so the
                // player moves to 67000 ms.
                MainActivity.mp.seekTo(tomill("00:01:07"));
                break;
            case 3:
                MainActivity.mp.seekTo(tomill("00:01:26"));
                break;
            case 4:
                MainActivity.mp.seekTo(tomill("00:01:51"));
                break;
            case 5:
                MainActivity.mp.seekTo(tomill("00:02:45"));
                break;
            case 6:
                MainActivity.mp.seekTo(tomill("00:03:15"));
                break;
            case 7:
                MainActivity.mp.seekTo(tomill("00:03:39"));
                break;
            case 8:
                MainActivity.mp.seekTo(tomill("00:04:15"));
                break;
            case 9:
                MainActivity.mp.seekTo(tomill("00:04:46"));
                break;
            case 10:
                MainActivity.mp.seekTo(tomill("00:05:21"));
                break;
            case 11:
                MainActivity.mp.seekTo(tomill("00:05:44"));
                break;
            case 12:
                MainActivity.mp.seekTo(tomill("00:06:06"));
                break;
            case 13:
                MainActivity.mp.seekTo(tomill("00:06:39"));
                break;
            case 14:
                MainActivity.mp.seekTo(tomill("00:06:51"));
                break;
            case 15:
                MainActivity.mp.seekTo(tomill("00:07:06"));
                break;
            case 16:
                MainActivity.mp.seekTo(tomill("00:07:39"));
                break;
            case 17:
                MainActivity.mp.seekTo(tomill("00:07:49"));
                break;
            case 18:
                MainActivity.mp.seekTo(tomill("00:08:02"));
                break;
            case 19:
                MainActivity.mp.seekTo(tomill("00:08:18"));
                break;
            case 20:
                MainActivity.mp.seekTo(tomill("00:08:35"));
                break;
            case 21:
                MainActivity.mp.seekTo(tomill("00:09:18"));
                break;
            case 22:
                MainActivity.mp.seekTo(tomill("00:09:35"));
                break;
            case 23:
                MainActivity.mp.seekTo(tomill("00:10:00"));
                break;
            case 24:
                MainActivity.mp.seekTo(tomill("00:10:17"));
                break;
            case 25:
                MainActivity.mp.seekTo(tomill("00:11:01"));
                break;
            case 26:
                MainActivity.mp.seekTo(tomill("00:11:15"));
                break;
            case 27:
                MainActivity.mp.seekTo(tomill("00:11:27"));
                break;
            case 28:
                MainActivity.mp.seekTo(tomill("00:11:46"));
                break;
            case 29:
                MainActivity.mp.seekTo(tomill("00:11:59"));
                break;
            case 30:
                MainActivity.mp.seekTo(tomill("00:13:11"));
                break;
            case 31:
                MainActivity.mp.seekTo(tomill("00:13:52"));
                break;
            case 32:
                MainActivity.mp.seekTo(tomill("00:14:56"));
                break;
            case 33:
                MainActivity.mp.seekTo(tomill("00:15:16"));
                break;
            case 34:
                MainActivity.mp.seekTo(tomill("00:15:30"));
                break;
            case 35:
                MainActivity.mp.seekTo(tomill("00:15:44"));
                break;
            case 36:
                MainActivity.mp.seekTo(tomill("00:16:05"));
                break;
            case 37:
                MainActivity.mp.seekTo(tomill("00:16:25"));
                break;
            case 38:
                MainActivity.mp.seekTo(tomill("00:16:39"));
                break;
            case 39:
                MainActivity.mp.seekTo(tomill("00:16:51"));
                break;
            case 40:
                MainActivity.mp.seekTo(tomill("00:17:00"));
                break;
            case 41:
                MainActivity.mp.seekTo(tomill("00:17:13"));
                break;
            case 42:
                MainActivity.mp.seekTo(tomill("00:17:22"));
                break;
            case 43:
                MainActivity.mp.seekTo(tomill("00:17:39"));
                break;
            case 44:
                MainActivity.mp.seekTo(tomill("00:17:53"));
                break;
            case 45:
                MainActivity.mp.seekTo(tomill("00:18:07"));
                break;
            case 46:
                MainActivity.mp.seekTo(tomill("00:18:32"));
                break;
            case 47:
                MainActivity.mp.seekTo(tomill("00:18:55"));
                break;
            case 48:
                MainActivity.mp.seekTo(tomill("00:19:18"));
                break;
            case 49:
                MainActivity.mp.seekTo(tomill("00:19:32"));
                break;
            case 50:
                MainActivity.mp.seekTo(tomill("00:19:48"));
                break;
            case 51:
                MainActivity.mp.seekTo(tomill("00:19:55"));
                break;
            case 52:
                MainActivity.mp.seekTo(tomill("00:20:23"));
                break;
            case 53:
                MainActivity.mp.seekTo(tomill("00:20:44"));
                break;
            case 54:
                MainActivity.mp.seekTo(tomill("00:21:06"));
                break;
            case 55:
                MainActivity.mp.seekTo(tomill("00:21:17"));
                break;
            case 56:
                MainActivity.mp.seekTo(tomill("00:21:28"));
                break;
            case 57:
                MainActivity.mp.seekTo(tomill("00:21:50"));
                break;
            case 58:
                MainActivity.mp.seekTo(tomill("00:22:07"));
                break;
            case 59:
                MainActivity.mp.seekTo(tomill("00:22:23"));
                break;
            case 60:
                // The gap after case 59 is larger than its neighbours: 00:22:23 to 00:25:42 is 199
                // seconds, so the track between them is not reachable by tapping a row.
                MainActivity.mp.seekTo(tomill("00:25:42"));
                break;
            case 61:
                MainActivity.mp.seekTo(tomill("00:27:03"));
                break;
            case 62:
                MainActivity.mp.seekTo(tomill("00:27:15"));
                break;
            case 63:
                MainActivity.mp.seekTo(tomill("00:27:27"));
                break;
            case 64:
                MainActivity.mp.seekTo(tomill("00:27:46"));
                break;
            case 65:
                MainActivity.mp.seekTo(tomill("00:28:01"));
                break;
            case 66:
                MainActivity.mp.seekTo(tomill("00:28:35"));
                break;
            case 67:
                MainActivity.mp.seekTo(tomill("00:28:46"));
                break;
            case 68:
                MainActivity.mp.seekTo(tomill("00:28:57"));
                break;
            case 69:
                MainActivity.mp.seekTo(tomill("00:29:12"));
                break;
            case 70:
                MainActivity.mp.seekTo(tomill("00:29:26"));
                break;
            case 71:
                MainActivity.mp.seekTo(tomill("00:29:39"));
                break;
            case 72:
                MainActivity.mp.seekTo(tomill("00:29:53"));
                break;
            case 73:
                MainActivity.mp.seekTo(tomill("00:30:12"));
                break;
            case 74:
                MainActivity.mp.seekTo(tomill("00:31:14"));
                break;
            case 75:
                MainActivity.mp.seekTo(tomill("00:31:22"));
                break;
            case 76:
                MainActivity.mp.seekTo(tomill("00:31:36"));
                break;
            case 77:
                MainActivity.mp.seekTo(tomill("00:31:53"));
                break;
            case 78:
                MainActivity.mp.seekTo(tomill("00:32:13"));
                break;
            case 79:
                MainActivity.mp.seekTo(tomill("00:32:50"));
                break;
            case 80:
                MainActivity.mp.seekTo(tomill("00:35:20"));
                break;
            case 81:
                MainActivity.mp.seekTo(tomill("00:36:29"));
                break;
            case 82:
                MainActivity.mp.seekTo(tomill("00:36:53"));
                break;
            case 83:
                MainActivity.mp.seekTo(tomill("00:37:34"));
                break;
            case 84:
                MainActivity.mp.seekTo(tomill("00:37:39"));
                break;
            case 85:
                MainActivity.mp.seekTo(tomill("00:38:19"));
                break;
            case 86:
                MainActivity.mp.seekTo(tomill("00:38:57"));
                break;
            case 87:
                MainActivity.mp.seekTo(tomill("00:40:03"));
                break;
            case 88:
                MainActivity.mp.seekTo(tomill("00:40:14"));
                break;
            case 89:
                MainActivity.mp.seekTo(tomill("00:41:14"));
                break;
            case 90:
                MainActivity.mp.seekTo(tomill("00:41:31"));
                break;
            case 91:
                MainActivity.mp.seekTo(tomill("00:41:39"));
                break;
            case 92:
                MainActivity.mp.seekTo(tomill("00:41:49"));
                break;
            case 93:
                MainActivity.mp.seekTo(tomill("00:42:06"));
                break;
            case 94:
                MainActivity.mp.seekTo(tomill("00:42:31"));
                break;
            case 95:
                MainActivity.mp.seekTo(tomill("00:42:42"));
                break;
            case 96:
                MainActivity.mp.seekTo(tomill("00:42:54"));
                break;
            case 97:
                MainActivity.mp.seekTo(tomill("00:43:05"));
                break;
            case 98:
                MainActivity.mp.seekTo(tomill("00:43:19"));
                break;
            case 99:
                MainActivity.mp.seekTo(tomill("00:43:30"));
                break;
            case 100:
                MainActivity.mp.seekTo(tomill("00:43:42"));
                break;
            case 101:
                MainActivity.mp.seekTo(tomill("00:43:54"));
                break;
            case 102:
                MainActivity.mp.seekTo(tomill("00:44:04"));
                break;
            case 103:
                MainActivity.mp.seekTo(tomill("00:44:20"));
                break;
            case 104:
                MainActivity.mp.seekTo(tomill("00:44:52"));
                break;
            case 105:
                MainActivity.mp.seekTo(tomill("00:47:43"));
                break;
            case 106:
                MainActivity.mp.seekTo(tomill("00:47:54"));
                break;
            case 107:
                MainActivity.mp.seekTo(tomill("00:48:11"));
                break;
            case 108:
                MainActivity.mp.seekTo(tomill("00:48:18"));
                break;
            case 109:
                MainActivity.mp.seekTo(tomill("00:48:32"));
                break;
            case 110:
                MainActivity.mp.seekTo(tomill("00:49:36"));
                break;
            case 111:
                MainActivity.mp.seekTo(tomill("00:51:17"));
                break;
            case 112:
                MainActivity.mp.seekTo(tomill("00:51:25"));
                break;
            case 113:
                MainActivity.mp.seekTo(tomill("00:51:42"));
                break;
            case 114:
                MainActivity.mp.seekTo(tomill("00:51:49"));
                break;
            case 115:
                MainActivity.mp.seekTo(tomill("00:52:09"));
                break;
            case 116:
                MainActivity.mp.seekTo(tomill("00:52:19"));
                break;
            case 117:
                MainActivity.mp.seekTo(tomill("00:52:34"));
                break;
            case 118:
                MainActivity.mp.seekTo(tomill("00:53:25"));
                break;
            case 119:
                MainActivity.mp.seekTo(tomill("00:53:43"));
                break;
            case 120:
                MainActivity.mp.seekTo(tomill("00:54:00"));
                break;
            case 121:
                MainActivity.mp.seekTo(tomill("00:54:17"));
                break;
            case 122:
                MainActivity.mp.seekTo(tomill("00:54:47"));
                break;
            case 123:
                MainActivity.mp.seekTo(tomill("00:55:07"));
                break;
            case 124:
                MainActivity.mp.seekTo(tomill("00:55:24"));
                break;
            case 125:
                MainActivity.mp.seekTo(tomill("00:55:46"));
                break;
            case 126:
                MainActivity.mp.seekTo(tomill("00:56:02"));
                break;
            case 127:
                MainActivity.mp.seekTo(tomill("00:56:17"));
                break;
            case 128:
                MainActivity.mp.seekTo(tomill("00:56:32"));
                break;
            case 129:
                MainActivity.mp.seekTo(tomill("00:56:42"));
                break;
            case 130:
                MainActivity.mp.seekTo(tomill("00:56:51"));
                break;
            case 131:
                // First entry past one hour: "01:01:01" gives h = 60 minutes, m = 60×60 + 1×60 =
                // 3660, s = 3661, so the player moves to 3661000 ms.
                MainActivity.mp.seekTo(tomill("01:01:01"));
                break;
            case 132:
                MainActivity.mp.seekTo(tomill("01:01:20"));
                break;
            case 133:
                MainActivity.mp.seekTo(tomill("01:02:00"));
                break;
            case 134:
                MainActivity.mp.seekTo(tomill("01:02:17"));
                break;
            case 135:
                MainActivity.mp.seekTo(tomill("01:02:28"));
                break;
            case 136:
                MainActivity.mp.seekTo(tomill("01:02:42"));
                break;
            case 137:
                MainActivity.mp.seekTo(tomill("01:03:22"));
                break;
            case 138:
                MainActivity.mp.seekTo(tomill("01:03:47"));
                break;
            case 139:
                MainActivity.mp.seekTo(tomill("01:05:32"));
                break;
            case 140:
                MainActivity.mp.seekTo(tomill("01:05:51"));
                break;
            case 141:
                MainActivity.mp.seekTo(tomill("01:06:05"));
                break;
            case 142:
                MainActivity.mp.seekTo(tomill("01:07:18"));
                break;
            case 143:
                MainActivity.mp.seekTo(tomill("01:07:29"));
                break;
            case 144:
                MainActivity.mp.seekTo(tomill("01:07:42"));
                break;
            case 145:
                MainActivity.mp.seekTo(tomill("01:07:51"));
                break;
            case 146:
                MainActivity.mp.seekTo(tomill("01:08:00"));
                break;
            case 147:
                MainActivity.mp.seekTo(tomill("01:08:13"));
                break;
            case 148:
                MainActivity.mp.seekTo(tomill("01:08:29"));
                break;
            case 149:
                MainActivity.mp.seekTo(tomill("01:08:47"));
                break;
            case 150:
                MainActivity.mp.seekTo(tomill("01:09:04"));
                break;
            case 151:
                MainActivity.mp.seekTo(tomill("01:09:13"));
                break;
            case 152:
                MainActivity.mp.seekTo(tomill("01:09:21"));
                break;
            case 153:
                MainActivity.mp.seekTo(tomill("01:09:30"));
                break;
            case 154:
                MainActivity.mp.seekTo(tomill("01:09:39"));
                break;
            case 155:
                MainActivity.mp.seekTo(tomill("01:09:48"));
                break;
            case 156:
                MainActivity.mp.seekTo(tomill("01:09:57"));
                break;
            case 157:
                MainActivity.mp.seekTo(tomill("01:10:06"));
                break;
            case 158:
                MainActivity.mp.seekTo(tomill("01:10:16"));
                break;
            case 159:
                MainActivity.mp.seekTo(tomill("01:10:32"));
                break;
            case 160:
                MainActivity.mp.seekTo(tomill("01:10:44"));
                break;
            case 161:
                MainActivity.mp.seekTo(tomill("01:11:00"));
                break;
            case 162:
                MainActivity.mp.seekTo(tomill("01:11:10"));
                break;
            case 163:
                MainActivity.mp.seekTo(tomill("01:11:20"));
                break;
            case 164:
                MainActivity.mp.seekTo(tomill("01:11:31"));
                break;
            case 165:
                MainActivity.mp.seekTo(tomill("01:11:56"));
                break;
            case 166:
                MainActivity.mp.seekTo(tomill("01:12:14"));
                break;
            case 167:
                MainActivity.mp.seekTo(tomill("01:12:26"));
                break;
            case 168:
                MainActivity.mp.seekTo(tomill("01:12:36"));
                break;
            case 169:
                MainActivity.mp.seekTo(tomill("01:12:50"));
                break;
            case 170:
                MainActivity.mp.seekTo(tomill("01:13:02"));
                break;
            case 171:
                MainActivity.mp.seekTo(tomill("01:13:28"));
                break;
            case 172:
                MainActivity.mp.seekTo(tomill("01:13:43"));
                break;
            case 173:
                MainActivity.mp.seekTo(tomill("01:14:07"));
                break;
            case 174:
                MainActivity.mp.seekTo(tomill("01:14:16"));
                break;
            case 175:
                MainActivity.mp.seekTo(tomill("01:14:33"));
                break;
            case 176:
                MainActivity.mp.seekTo(tomill("01:14:53"));
                break;
            case 177:
                MainActivity.mp.seekTo(tomill("01:15:13"));
                break;
            case 178:
                MainActivity.mp.seekTo(tomill("01:15:29"));
                break;
            case 179:
                MainActivity.mp.seekTo(tomill("01:15:54"));
                break;
            case 180:
                MainActivity.mp.seekTo(tomill("01:16:11"));
                break;
            case 181:
                MainActivity.mp.seekTo(tomill("01:17:01"));
                break;
            case 182:
                // "01:26:31" is 5191 seconds, which is 570 seconds after case 181 at 4621 seconds.
                MainActivity.mp.seekTo(tomill("01:26:31"));
                break;
            case 183:
                MainActivity.mp.seekTo(tomill("01:26:40"));
                break;
            case 184:
                MainActivity.mp.seekTo(tomill("01:26:56"));
                break;
            case 185:
                MainActivity.mp.seekTo(tomill("01:27:08"));
                break;
            case 186:
                MainActivity.mp.seekTo(tomill("01:27:27"));
                break;
            case 187:
                MainActivity.mp.seekTo(tomill("01:27:39"));
                break;
            case 188:
                MainActivity.mp.seekTo(tomill("01:28:40"));
                break;
            case 189:
                MainActivity.mp.seekTo(tomill("01:28:55"));
                break;
            case 190:
                MainActivity.mp.seekTo(tomill("01:29:03"));
                break;
            case 191:
                MainActivity.mp.seekTo(tomill("01:29:51"));
                break;
            case 192:
                MainActivity.mp.seekTo(tomill("01:30:08"));
                break;
            case 193:
                MainActivity.mp.seekTo(tomill("01:30:27"));
                break;
            case 194:
                MainActivity.mp.seekTo(tomill("01:30:44"));
                break;
            case 195:
                MainActivity.mp.seekTo(tomill("01:30:58"));
                break;
            case 196:
                MainActivity.mp.seekTo(tomill("01:31:08"));
                break;
            case 197:
                MainActivity.mp.seekTo(tomill("01:32:32"));
                break;
            case 198:
                MainActivity.mp.seekTo(tomill("01:32:51"));
                break;
            case 199:
                MainActivity.mp.seekTo(tomill("01:33:02"));
                break;
            case 200:
                MainActivity.mp.seekTo(tomill("01:33:16"));
                break;
            case 201:
                MainActivity.mp.seekTo(tomill("01:33:26"));
                break;
            case 202:
                MainActivity.mp.seekTo(tomill("01:33:39"));
                break;
            case 203:
                MainActivity.mp.seekTo(tomill("01:34:05"));
                break;
            case 204:
                MainActivity.mp.seekTo(tomill("01:34:16"));
                break;
            case 205:
                MainActivity.mp.seekTo(tomill("01:35:26"));
                break;
            case 206:
                MainActivity.mp.seekTo(tomill("01:35:44"));
                break;
            case 207:
                MainActivity.mp.seekTo(tomill("01:39:09"));
                break;
            case 208:
                MainActivity.mp.seekTo(tomill("01:41:37"));
                break;
            case 209:
                MainActivity.mp.seekTo(tomill("01:41:44"));
                break;
            case 210:
                MainActivity.mp.seekTo(tomill("01:41:54"));
                break;
            case 211:
                MainActivity.mp.seekTo(tomill("01:42:11"));
                // Last mapped index. A list longer than 212 entries needs matching cases here, or
                // taps on the extra rows only resume from the current position.
                break;
        }
                // This runs for every i after the switch. Since the tap check only lets this
                // method run while the player is not playing, this call resumes playback,
                // including for unmapped indexes.
                MainActivity.mp.start();
                // Switches the shared play control to the pause image, so its look matches the
                // playback that just started.
                MainActivity.play.setImageResource(R.drawable.pause_circle);
    }
    // Converts "hh:mm:ss" to milliseconds; also seeks the player there and starts it.
    private int tomill(String tt) {
        // h is the hour field turned into minutes; for "01:02:03", h = 60. The fixed offsets 0–2,
        // 3–5 and 6 need a zero-padded "hh:mm:ss", and parseInt throws NumberFormatException on
        // anything else, such as "1:02:03".
        int h = (int) (Integer.parseInt(tt.substring(0, 2)) * 60);
        // m is total seconds from hours and minutes: h×60 plus the minute field ×60; for
        // "01:02:03" that is 3600 + 120 = 3720.
        int m = (int) ((h * 60) + (Integer.parseInt(tt.substring(3, 5)) * 60));
        // Adds the seconds field. substring(6) takes the rest of the string, so for "01:02:03" s =
        // 3723.
        int s = (int)(m+Integer.parseInt(tt.substring(6)));
        // toMillis returns a long that is narrowed to int here. That is exact up to about 596
        // hours, far beyond any time in the table; 3723 s gives 3723000 ms.
        int l=(int) TimeUnit.SECONDS.toMillis(s);
        // Seeking and starting happen here as side effects. Calling tomill only to get a number
        // therefore also moves and starts MainActivity.mp, which must not be null at that point.
        MainActivity.mp.seekTo(l);
        MainActivity.mp.start();
        return l;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * A non-static inner class so that its constructor can reach the adapter's CONtext for assets
     * and preferences.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public final TextView itm_arabi;

        public final TextView itm_farsi;
        /**
         * Package-private so the adapter can set its background and click listener in
         * onBindViewHolder.
         */
        RelativeLayout card;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            card = (RelativeLayout) view.findViewById(R.id.card);
            itm_arabi = (TextView) view.findViewById(R.id.itm_arabi);
            itm_farsi = (TextView) view.findViewById(R.id.itm_farsi);

            // Preferences are read once per holder creation, not per bind. A holder that already
            // exists keeps its font, sizes and visibility until RecyclerView creates new holders.
            SharedPreferences preferences = CONtext.getSharedPreferences("setting", Context.MODE_PRIVATE);
            // "font_type" holds an asset path, defaulting to "Neirizi.ttf" at the assets root; the
            // second text always uses the fixed asset "font/sans.ttf".
            Typeface tf_arabi = Typeface.createFromAsset(CONtext.getAssets(), preferences.getString("font_type", "Neirizi.ttf"));
            Typeface tf_farsi = Typeface.createFromAsset(CONtext.getAssets(), "font/sans.ttf");

            // Both sizes come from the same "font_size" key, but with different defaults. With no
            // stored value, the first text gets 12 + 5 = 17 and the second gets 14. With a stored
            // 20, they get 25 and 20.
            int arabi_size = (preferences.getInt("font_size", 12)) + 5;
            int farsi_size = preferences.getInt("font_size", 14);


            // "tarjome" defaults to 1, which shows the second text. Any other value uses GONE, so
            // the view also takes no space in the row.
            int flag = preferences.getInt("tarjome", 1);
            if (flag == 1) {
                itm_farsi.setVisibility(View.VISIBLE);
            } else {
                itm_farsi.setVisibility(View.GONE);
            }
// setTextSize with a bare number uses scaled-pixel units, so the sizes above follow the system
// font scale.
itm_arabi.setTypeface(tf_arabi);
itm_arabi.setTextSize(arabi_size);
itm_farsi.setTypeface(tf_farsi);
itm_farsi.setTextSize(farsi_size);

        }

    }
}
