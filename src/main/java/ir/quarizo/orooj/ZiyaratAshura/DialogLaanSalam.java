/*
 * Shows a non-cancelable counting dialog for two recitation texts. It switches between them,
 * between a full and a short version, and plays matching audio whose completions advance a count.
 * DialogLaanSalam must be called to build the dialog. It restores, through Setting, the mode
 * (KeyShared(4), 1 or 2), the length choice (KeyShared(5), 1 full or 2 short) and the two counters
 * (KeyShared(2) and KeyShared(3)), then wires the buttons. Handlers write these preferences first,
 * and checkkholase and gertresourceplayer read them back to choose text and audio. One lazily
 * created MediaPlayer is reloaded on each switch, and onCompletion replays it while raising the
 * active counter up to 100.
 */
package ir.quarizo.orooj.ZiyaratAshura;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.ZiyaratAshura.utils.Setting;

import java.io.IOException;

/**
 * The instance is registered as the player's completion listener in gertresourceplayer, so each
 * finished track reaches onCompletion.
 */
public class DialogLaanSalam implements MediaPlayer.OnCompletionListener {
    public Context context;
    SharedPreferences shpSettinh;
    Vibrator vib;
    TextView showcounter;
    ImageView volume;
    /**
     * Null until the first gertresourceplayer call; after that the same instance is reset and
     * reused, since the only assignment is guarded by the null check.
     */
    MediaPlayer mp_laansalam = null;
    Setting setting = new Setting();
    /**
     * In-memory copies of the persisted counters; each change is written back at once so a
     * reopened dialog resumes from the same count, and the handlers keep them within 0 to 100.
     */
    int counterlaan = 0, countersalam = 0;
    /**
     * Full and short texts for each mode; the mode and length preferences select one of the four.
     */
    String salamkamel = "السَّلاَمُ عَلَيْكَ يَا أَبَا عَبْدِ اللَّهِ وَ عَلَى الْأَرْوَاحِ الَّتِي حَلَّتْ بِفِنَائِكَ عَلَيْكَ مِنِّي سَلاَمُ اللَّهِ أَبَداً مَا بَقِيتُ وَ بَقِيَ اللَّيْلُ وَ النَّهَارُ وَ لاَ جَعَلَهُ اللَّهُ آخِرَ الْعَهْدِ مِنِّي لِزِيَارَتِكُمْ (لِزِيَارَتِكَ) السَّلاَمُ عَلَى الْحُسَيْنِ وَ عَلَى عَلِيِّ بْنِ الْحُسَيْنِ (وَ عَلَى أَوْلاَدِ الْحُسَيْنِ ) وَ عَلَى أَصْحَابِ الْحُسَيْنِ",
            salamkholase = "السَّلاَمُ عَلَى الْحُسَيْنِ وَ عَلَى عَلِيِّ بْنِ الْحُسَيْنِ (وَ عَلَى أَوْلاَدِ الْحُسَيْنِ ) وَ عَلَى أَصْحَابِ الْحُسَيْنِ",
            laankamel = "اللَّهُمَّ الْعَنْ أَوَّلَ ظَالِمٍ ظَلَمَ حَقَّ مُحَمَّدٍ وَ آلِ مُحَمَّدٍ وَ آخِرَ تَابِعٍ لَهُ عَلَى ذَلِكَ اللَّهُمَّ الْعَنِ الْعِصَابَةَ الَّتِي (الَّذِينَ) جَاهَدَتِ الْحُسَيْنَ وَ شَايَعَتْ وَ بَايَعَتْ وَ تَابَعَتْ (تَايَعَتْ) عَلَى قَتْلِهِ اللَّهُمَّ الْعَنْهُمْ جَمِيعاً",
            laankholase = "اللَّهُمَّ الْعَنْهُمْ جَمِيعاً";
    /**
     * Descriptors into the four raw audio resources, opened once together with the player and
     * reused as data sources on every reload.
     */
    AssetFileDescriptor laan_mp3 = null, laan_mp3_short = null, salam_mp3 = null, salam_mp3_short = null;

    /**
     * A void method, not a constructor, so the dialog is built only when this is called on an
     * instance; h selects the starting mode, 1 for laan and 2 for salam, and any other value keeps
     * the stored mode.
     */
    public void DialogLaanSalam(final Context contex, final int h) {
        context = contex;
        shpSettinh = context.getSharedPreferences("setting", 0);
        vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.shomarande_dialog);
        // Back and outside taps don't close it; the close button dismisses it and also stops the
        // audio.
        dialog.setCancelable(false);
        final TextView matnlaansalam = dialog.findViewById(R.id.matnlaansalam);
        final TextView laan = dialog.findViewById(R.id.laan);
        final TextView salam = dialog.findViewById(R.id.salam);
        showcounter = dialog.findViewById(R.id.showcounter);
        final CheckBox box = dialog.findViewById(R.id.kholase);
        ImageView btn_close = dialog.findViewById(R.id.close), btnplus = dialog.findViewById(R.id.mainplus), btnMin = dialog.findViewById(R.id.minus), btnrefresh = dialog.findViewById(R.id.refresh);
        // Must be found before the gertresourceplayer call below, which sets this icon.
        volume = dialog.findViewById(R.id.volume);
        // The font file name comes from the font_type preference, defaulting to Neirizi.ttf, and
        // is loaded from assets.
        Typeface Iransans = Typeface.createFromAsset(context.getAssets(), shpSettinh.getString("font_type", "Neirizi.ttf"));
        matnlaansalam.setTypeface(Iransans);
        // Creates the player and opens the audio descriptors here, loading the track for the
        // stored mode but leaving it stopped.
        gertresourceplayer(false);
        //*** همه ی پیش فرض ها مربوط به لعن است پس شمارنده در لعن شروع کار خواهد کرد
        counterlaan = setting.ReadPreference(context, setting.KeyShared(2), 0);
        countersalam = setting.ReadPreference(context, setting.KeyShared(3), 0);
        // A length preference of 1 means full text and an unchecked box; any other value checks
        // it.
        if (setting.ReadPreference(context, setting.KeyShared(5), 1) == 1) {
            box.setChecked(false);
        } else {
            box.setChecked(true);
        }
        // Highlights the stored mode's button and loads its counter, treating a missing mode as 1.
        if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 1) {
            laan.setBackgroundResource(R.mipmap.lek2_select);
            salam.setBackgroundResource(R.mipmap.lek1);
            counterlaan = setting.ReadPreference(context, setting.KeyShared(2), 0);
        } else {
            laan.setBackgroundResource(R.mipmap.lek2);
            salam.setBackgroundResource(R.mipmap.lek1_select);
            countersalam = setting.ReadPreference(context, setting.KeyShared(3), 0);
        }
        if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 1) {
            showcounter.setText("" + counterlaan);
        } else {
            showcounter.setText("" + countersalam);
        }
        checkkholase(matnlaansalam);
        // h overrides the stored mode by rewriting KeyShared(4), so every later read by handlers
        // and the player follows it; e.g. h 2 with stored mode 1 shows the salam text and count,
        // and reloads the salam track stopped.
        if (h == 1) {
            laan.setBackgroundResource(R.mipmap.lek2_select);
            salam.setBackgroundResource(R.mipmap.lek1);
            setting.WritePreference(context, setting.KeyShared(4), 1);
            if (setting.ReadPreference(context, setting.KeyShared(5), 1) == 1) {
                matnlaansalam.setText(laankamel);
            } else {
                matnlaansalam.setText(laankholase);
            }
            showcounter.setText("" + counterlaan);
            gertresourceplayer(false);
        }
        if (h == 2) {
            salam.setBackgroundResource(R.mipmap.lek1_select);
            laan.setBackgroundResource(R.mipmap.lek2);
            setting.WritePreference(context, setting.KeyShared(4), 2);
            if (setting.ReadPreference(context, setting.KeyShared(5), 1) == 1) {
                matnlaansalam.setText(salamkamel);
            } else {
                matnlaansalam.setText(salamkholase);
            }
            showcounter.setText("" + countersalam);
            gertresourceplayer(false);
        }
        laan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 30 ms vibration is given only when the vibre preference is 1; the same check
                // opens every handler.
                if (setting.ReadPreference(context, "vibre", 0) == 1) {
                    vib.vibrate(30);
                }
                laan.setBackgroundResource(R.mipmap.lek2_select);
                salam.setBackgroundResource(R.mipmap.lek1);
                // The mode is persisted before text and audio are chosen, because
                // gertresourceplayer reads it back from storage to pick the track.
                setting.WritePreference(context, setting.KeyShared(4), 1);
                if (setting.ReadPreference(context, setting.KeyShared(5), 1) == 1) {
                    matnlaansalam.setText(laankamel);
                } else {
                    matnlaansalam.setText(laankholase);
                }
                showcounter.setText("" + counterlaan);
                // Reloading with false stops any playing track, so audio from the other mode does
                // not continue.
                gertresourceplayer(false);
            }
        });
        salam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setting.ReadPreference(context, "vibre", 0) == 1) {
                    vib.vibrate(30);
                }
                salam.setBackgroundResource(R.mipmap.lek1_select);
                laan.setBackgroundResource(R.mipmap.lek2);
                setting.WritePreference(context, setting.KeyShared(4), 2);
                if (setting.ReadPreference(context, setting.KeyShared(5), 1) == 1) {
                    matnlaansalam.setText(salamkamel);
                } else {
                    matnlaansalam.setText(salamkholase);
                }
                showcounter.setText("" + countersalam);
                gertresourceplayer(false);
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "vibre", 0) == 1) {
                    vib.vibrate(30);
                }
                dialog.dismiss();
                // Playback stops after dismissal; the player stays loaded for the stored mode but
                // is not started.
                gertresourceplayer(false);
            }
        });
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "vibre", 0) == 1) {
                    vib.vibrate(30);
                }
                CheckBox cb = (CheckBox) view;
                // A checked box means the short text, stored as 2; unchecked stores 1, and the
                // text is then redrawn from the stored value.
                if (!cb.isChecked()) {
                    setting.WritePreference(context, setting.KeyShared(5), 1);
                    checkkholase(matnlaansalam);
                } else if (cb.isChecked()) {
                    setting.WritePreference(context, setting.KeyShared(5), 2);
                    checkkholase(matnlaansalam);
                }
                // Only a playing track is reloaded, so the length change is heard at once; a
                // stopped player picks up the new length on its next reload.
                if (mp_laansalam != null) {
                    if (mp_laansalam.isPlaying()) {
                        gertresourceplayer(false);
                    }
                }
            }
        });
        btnplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "vibre", 0) == 1) {
                    vib.vibrate(30);
                }
                // Only one of the two blocks runs, since nothing changes the mode between the
                // reads; at 100 a tap writes nothing and just redisplays 100.
                if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 1) {
                    if (counterlaan < 100) {
                        counterlaan++;
                        setting.WritePreference(context, setting.KeyShared(2), counterlaan);
                    }
                    showcounter.setText("" + counterlaan);
                }
                if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 2) {
                    if (countersalam < 100) {
                        countersalam++;
                        setting.WritePreference(context, setting.KeyShared(3), countersalam);
                    }
                    showcounter.setText("" + countersalam);
                }
            }
        });
        btnrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "vibre", 0) == 1) {
                    vib.vibrate(30);
                }
                // Resets only the counter of the current mode; the other mode's count is kept.
                if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 1) {
                    counterlaan = 0;
                    setting.WritePreference(context, setting.KeyShared(2), counterlaan);
                    showcounter.setText("" + counterlaan);
                }
                if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 2) {
                    countersalam = 0;
                    setting.WritePreference(context, setting.KeyShared(3), countersalam);
                    showcounter.setText("" + countersalam);
                }
            }
        });
        btnMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "vibre", 0) == 1) {
                    vib.vibrate(30);
                }
                if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 1) {
                    // Floors at 0; at 0 a tap writes nothing and shows 0.
                    if (counterlaan > 0) {
                        counterlaan--;
                        setting.WritePreference(context, setting.KeyShared(2), counterlaan);
                    }
                    showcounter.setText("" + counterlaan);
                }
                if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 2) {
                    if (countersalam > 0) {
                        countersalam--;
                        setting.WritePreference(context, setting.KeyShared(3), countersalam);
                    }
                    showcounter.setText("" + countersalam);
                }
            }
        });
        volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context, "vibre", 0) == 1) {
                    vib.vibrate(30);
                }
                // A playing track is stopped; otherwise the current mode's track is reloaded and
                // started from its beginning, which also covers a player not yet created.
                if (mp_laansalam != null) {
                    if (mp_laansalam.isPlaying()) {
                        gertresourceplayer(false);
                    } else {
                        gertresourceplayer(true);
                    }
                } else {
                    gertresourceplayer(true);
                }
            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the player on each call: stop if playing, reset to idle, set one of four sources by
     * mode and length, prepare synchronously, then start or stop. Because reset always runs first,
     * repeated calls never stack sources; play decides only whether the track is heard and which
     * volume icon shows.
     */
    private void gertresourceplayer(Boolean play) {
        // The first call opens the four descriptors and creates the player; later calls reuse
        // them.
        if (mp_laansalam == null) {
            laan_mp3 = context.getResources().openRawResourceFd(R.raw.lan);
            salam_mp3 = context.getResources().openRawResourceFd(R.raw.salam);
            laan_mp3_short = context.getResources().openRawResourceFd(R.raw.lan_short);
            salam_mp3_short = context.getResources().openRawResourceFd(R.raw.salam_short);
            mp_laansalam = new MediaPlayer();
            mp_laansalam.setOnCompletionListener(this);
        }
        if (mp_laansalam != null) {
            if (mp_laansalam.isPlaying()) {
                mp_laansalam.stop();
            }
            // reset returns the player to idle, which setDataSource requires; the icon shows off
            // until play is confirmed below.
            mp_laansalam.reset();
            volume.setImageResource(R.drawable.volume_off);
        }
        try {
            if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 1) {
                if (setting.ReadPreference(context, setting.KeyShared(5), 1) == 1) {
                    // Offset and length are passed because a raw resource descriptor can point
                    // into a larger file holding several resources.
                    mp_laansalam.setDataSource(laan_mp3.getFileDescriptor(), laan_mp3.getStartOffset(), laan_mp3.getLength());
                } else {
                    mp_laansalam.setDataSource(laan_mp3_short.getFileDescriptor(), laan_mp3_short.getStartOffset(), laan_mp3_short.getLength());
                }
            }
            if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 2) {
                if (setting.ReadPreference(context, setting.KeyShared(5), 1) == 1) {
                    mp_laansalam.setDataSource(salam_mp3.getFileDescriptor(), salam_mp3.getStartOffset(), salam_mp3.getLength());
                } else {
                    mp_laansalam.setDataSource(salam_mp3_short.getFileDescriptor(), salam_mp3_short.getStartOffset(), salam_mp3_short.getLength());
                }
            }
            mp_laansalam.prepare();
        } catch (IOException e) {
            // A failed load is only logged; the method still goes on to start or stop the player.
            e.printStackTrace();
        }
        if (play) {
            mp_laansalam.start();
            volume.setImageResource(R.drawable.volume_high);
        } else {
            // With play false the prepared player is moved to stopped, so it needs the next call's
            // reset before it can play again.
            mp_laansalam.stop();
            volume.setImageResource(R.drawable.volume_off);
        }
    }

    /**
     * Sets m to one of four texts from the stored mode and length; a mode other than 1 or 2 leaves
     * the text unchanged.
     */
    private void checkkholase(TextView m) {
        if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 1) {
            if (setting.ReadPreference(context, setting.KeyShared(5), 1) == 1) {
                m.setText(laankamel);
            } else {
                m.setText(laankholase);
            }
        }
        if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 2) {
            if (setting.ReadPreference(context, setting.KeyShared(5), 1) == 1) {
                m.setText(salamkamel);
            } else {
                m.setText(salamkholase);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 1) {//اگه لعن است
            if (counterlaan < 100) {
                counterlaan++;
                setting.WritePreference(context, setting.KeyShared(2), counterlaan);
                gertresourceplayer(true);
            } else {
                gertresourceplayer(false);
            }
            showcounter.setText("" + counterlaan);
        }
        if (setting.ReadPreference(context, setting.KeyShared(4), 1) == 2) {//اگه سلام است
            if (countersalam < 100) {
                countersalam++;
                setting.WritePreference(context, setting.KeyShared(3), countersalam);
                gertresourceplayer(true);
            } else {
                gertresourceplayer(false);
            }
            showcounter.setText("" + countersalam);
        }
    }
}
