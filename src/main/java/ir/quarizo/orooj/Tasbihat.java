/*
 * Counts taps on the zekr image through a three-phrase sequence of 34, 33 and 33 repetitions, 100
 * taps in all. counter is the count within the current phrase and maincount the running total. The
 * tap handler changes the phrase label at totals 34 and 67 and opens a completion dialog from
 * total 99 on, always before incrementing. setZero restores the first phrase and both counts; it
 * runs from showView at start, from the completion dialog and from the refresh confirmation. A
 * vibrate flag, toggled by its icon, gates every tap buzz sent through vib.
 */
package ir.quarizo.orooj;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;
import ir.quarizo.orooj.utils.TextView_custom;

public class Tasbihat extends AppCompatActivity {

    /**
     * Assigned in onCreate before any listener exists, so every handler can use it directly.
     */
    Vibrator vib;
    Context context = this;
    Bundle extras;
    Links lin = new Links();
    Setting setting = new Setting();
    /**
     * counter is shown in numzekr and resets at each phrase change; maincount only resets in
     * setZero.
     */
    int counter = 0;
    int maincount = 0;
    /**
     * Starts on, matching the initial vibrate_icon_on state; the icon handler flips it.
     */
    Boolean vibrate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbihat);

        extras = getIntent().getExtras();

        vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

        TextView title = (TextView) findViewById(R.id.textView);
        title.setText("تسبیحات حضرت زهرا (س)");

        // showView runs setZero, which writes the labels, so both calls must come after
        // setContentView. Listeners are attached only after the initial state is set.
        showView();
        TasbihShomar();
    }

    private void TasbihShomar() {
        ImageView zekr = (ImageView) findViewById(R.id.zekr);
        zekr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vibrate) {
                    vib.vibrate(60);
                }

                // Checks run before the increment, so maincount 34 means 34 taps are done. On the
                // 35th tap the second phrase appears, text2 shows its target of 33, and counter
                // goes 0 then 1.
                if (maincount == 34) {
                    TextView tx = (TextView) findViewById(R.id.text1);
                    tx.setText("\u0627\u064e\u0644\u062d\u064e\u0645\u062f\u0627\u0644\u0644\u0647");
                    TextView num = (TextView) findViewById(R.id.text2);
                    num.setText(setting.PersianNumber("33"));
                    counter = 0;
                }
                // Reached on the 68th tap: 34 plus 33 taps are done, so the third phrase starts,
                // again counting from 1.
                if (maincount == 67) {
                    TextView tx = (TextView) findViewById(R.id.text1);
                    tx.setText("\u0633\u0628\u062d\u0627\u0646\u064e \u0627\u0644\u0644\u0647");
                    TextView num = (TextView) findViewById(R.id.text2);
                    num.setText(setting.PersianNumber("33"));
                    counter = 0;
                }

                // On the 100th tap maincount is 99, so the dialog opens and counter still
                // increments to 33. The dialog is cancelable; if it is closed without okbtn,
                // maincount stays at least 99 and every later tap opens another dialog until
                // setZero runs.
                if (maincount >= 99) {
                    final Dialog dialog = new Dialog(Tasbihat.this);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialogsefr);

                    TextView_custom title = (TextView_custom) dialog.findViewById(R.id.title);
                    TextView_custom okbtn = (TextView_custom) dialog.findViewById(R.id.okbtn);

                    title.setText("التماس دعا");
                    TextView_custom message = (TextView_custom) dialog.findViewById(R.id.message);
                    message.setText("تسبیحات حضرت زهرا سلام الله کامل شد");
                    okbtn.setText("خب");

                    okbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (vibrate) {
                                vib.vibrate(60);
                            }
                            if (vibrate) {
                                vib.vibrate(60);
                            }
                            // Resets both counts and labels before closing, so the next tap starts
                            // the first phrase again.
                            setZero();
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }

                // Incrementing after the checks is what places the switches on taps 35, 68 and 100
                // rather than one tap earlier.
                counter++;
                maincount++;
                TextView tv = (TextView) findViewById(R.id.numzekr);
                // The count is passed as a string through setting.PersianNumber before display,
                // like every number on this screen.
                tv.setText(setting.PersianNumber(counter + ""));
            }
        });


        // Refresh asks for confirmation first; only okbtn resets, and cancelling the dialog keeps
        // the current counts.
        ImageView icon_refresh = (ImageView) findViewById(R.id.refresh_icon);
        icon_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);

                final Dialog dialog = new Dialog(Tasbihat.this);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialogsefr);

                TextView_custom title = (TextView_custom) dialog.findViewById(R.id.title);
                TextView_custom okbtn = (TextView_custom) dialog.findViewById(R.id.okbtn);

                title.setText("بازگشت به ابتدا");
                TextView_custom message = (TextView_custom) dialog.findViewById(R.id.message);
                message.setText("آیا از شروع دوباره مطمئنید؟");
                okbtn.setText("بله");

                okbtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (vibrate) {
                            vib.vibrate(60);
                        }
                        if (vibrate) {
                            vib.vibrate(60);
                        }
                        setZero();
                        dialog.dismiss();

                    }
                });

                dialog.show();

            }
        });


        // Turning vibration on gives one buzz as feedback and turning it off gives none; the icon
        // image tracks the flag.
        ImageView icon_vibrate = (ImageView) findViewById(R.id.vibrate_icon);
        icon_vibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrate) {
                    vibrate = false;
                    ((ImageView) findViewById(R.id.vibrate_icon)).setImageResource(R.mipmap.vibrate_icon_off);
                } else {
                    vibrate = true;
                    ((ImageView) findViewById(R.id.vibrate_icon)).setImageResource(R.mipmap.vibrate_icon_on);
                    vib.vibrate(60);
                }
            }
        });
    }

    /**
     * Applies the asset font to the phrase label, sets the initial counts, and wires the header
     * icons the same way as the other menu screens.
     */
    private void showView() {

        // Loaded from assets on every onCreate and applied to text1 only, the view that shows the
        // phrase.
        Typeface font = Typeface.createFromAsset(getAssets(), "Neirizi.ttf");

        TextView tu = (TextView) findViewById(R.id.text1);
        tu.setTypeface(font);

        // Gives the labels and counts their starting values before any tap can happen.
        setZero();
        if (Constant.market == 1) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        ((ImageView) findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);

                if (Constant.market == 1) {

                    lin.share_googleplay(context);

                }
                if (Constant.market == 2) {
                    lin.share_bazaar(context);
                }
                if (Constant.market == 3) {
                    lin.share_myket(context);

                }
            }
        });


        ImageView ic_gift = (ImageView) findViewById(R.id.imageView);
        ic_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);

                if (Constant.market == 1) {
                    lin.gift_googleplay(context);
                }

                if (Constant.market == 2) {
                    lin.gift_bazaar(context);
                }
                if (Constant.market == 3) {
                    lin.gift_myket(context);
                }
            }
        });

        // event icon menu
        ImageView ic_menu = (ImageView) findViewById(R.id.ic_menu);
        ic_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                onBackPressed();
            }
        });
        // The buy icon is hidden because this screen has no locked content.
        ImageView ic_buy = (ImageView) findViewById(R.id.ic_buy);
        ic_buy.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the start of the sequence: both counts 0, the first phrase in text1, 0 in numzekr
     * and the first phrase's target of 34 in text2.
     */
    private void setZero() {
        counter = 0;
        maincount = 0;
        TextView tx = (TextView) findViewById(R.id.text1);
        tx.setText("\u0627\u0644\u0644\u0647 \u0627\u064e\u06a9\u0628\u0631");

        TextView num = (TextView) findViewById(R.id.numzekr);
        num.setText(setting.PersianNumber("0"));

        TextView num2 = (TextView) findViewById(R.id.text2);
        num2.setText(setting.PersianNumber("34"));
    }

}
