/*
 * Runs a tap counter: each tap on the zekr image adds one to a count held in memory, capped at
 * 10000000, and shows it in the numzekr view after passing it through setting.PersianNumber.
 * onCreate inflates the layout and gets the Vibrator. showView then sets up the header text, the
 * ad label and the share and gift buttons, which depend on Constant.market. ZeksShomar wires up
 * the counter, the reset dialog and the vibration toggle. The counter and vibrate fields are the
 * only state the handlers share, and neither is written to storage, so a new instance of the
 * activity starts at 0 with vibration on.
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

public class SalavatShomar extends AppCompatActivity{
    /**
     * Kept so the anonymous listeners can pass the activity to Links and Setting methods without
     * writing SalavatShomar.this.
     */
    Context context = this;
    Links lin=new Links();
    Setting setting = new Setting();
    /**
     * Starts at 0. The zekr handler raises it, and only the confirm button of the reset dialog
     * sets it back to 0.
     */
    int counter = 0;
    Vibrator vib;
    /**
     * When true, a counting tap and a confirmed reset each give a 60 ms pulse. The vibrate icon
     * flips it, and it starts true.
     */
    Boolean vibrate = true;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call here, in showView or in ZeksShomar,
        // or those lookups find no views.
        setContentView(R.layout.activity_salavat_shomar);
        // Assigned once, before any click handler exists. Every handler that pulses uses this
        // field.
        vib=(Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        TextView title = (TextView) findViewById(R.id.textView);
        title.setText("صلوات شمار");
        showView();
        ZeksShomar();
    }
    private void ZeksShomar() {
        TextView numzekr = (TextView) findViewById(R.id.numzekr);

        // The display starts at 0 to match the initial value of counter.
        numzekr.setText(setting.PersianNumber("0"));
        //زکر
        ImageView zekr = (ImageView) findViewById(R.id.zekr);
        zekr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibrate) {
                    vib.vibrate(60);
                }
                // The count stops at 10000000. From 9999999 one tap gives 10000000, and later taps
                // still pulse and redraw but leave the value there.
                if(counter != 10000000){counter++;}
                TextView numzekr = (TextView) findViewById(R.id.numzekr);
                numzekr.setText(setting.PersianNumber(""+counter));
            }
        });
        ImageView refresh_icon = (ImageView) findViewById(R.id.refresh_icon);
        refresh_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset icon itself only calls setting.Vibre. The count changes only when the
                // dialog's confirm button is pressed, so cancelling the dialog keeps the current
                // value.
                setting.Vibre(context);

                final Dialog dialog = new Dialog(SalavatShomar.this);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialogsefr);


                TextView_custom title = (TextView_custom) dialog.findViewById(R.id.title);
                TextView_custom okbtn = (TextView_custom) dialog.findViewById(R.id.okbtn);
                title.setText("بازگشت به ابتدا");
                TextView_custom message = (TextView_custom) dialog.findViewById(R.id.message);
                message.setText("آیا از شروع دوباره مطمئنید؟");
                okbtn.setText("بله");
                okbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vibrate) {
                            vib.vibrate(60);
                        }
                        // The count is reset and the label redrawn before the dialog is dismissed,
                        // so the screen already shows 0 when the dialog closes.
                        counter = 0;
                        TextView numzekr = (TextView) findViewById(R.id.numzekr);
                        numzekr.setText(setting.PersianNumber(""+ counter));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        ImageView vibrate_icon = (ImageView) findViewById(R.id.vibrate_icon);
        vibrate_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the icon to match. Only turning vibration on gives a
                // pulse, a 30 ms one; turning it off is silent.
                if (vibrate == true) {
                    vibrate = false;
                    ImageView vibrate_icon = (ImageView) findViewById(R.id.vibrate_icon);
                    vibrate_icon.setImageResource(R.mipmap.vibrate_icon_off);
                } else {
                    vibrate = true;
                    ImageView vibrate_icon = (ImageView) findViewById(R.id.vibrate_icon);
                    vibrate_icon.setImageResource(R.mipmap.vibrate_icon_on);
                    vib.vibrate(30);
                }
            }
        });
    }




    private void showView() {
        Typeface type;

        // The font is loaded from assets by a fixed name, not from the font_type preference chosen
        // on the settings screen.
        type = Typeface.createFromAsset(getAssets(), "Neirizi.ttf");

        TextView textView1 = (TextView) findViewById(R.id.text1);
        textView1.setTypeface(type);
        textView1.setText("\u0627\u0644\u0651\u0644\u0647\u064f\u0645\u064e\u0651 \u0635\u064e\u0644\u0650\u0651 \u0639\u064e\u0644\u06cc \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f \u0648\u064e\u0622\u0644\u0650 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f");

        // Constant.market decides whether the ad label is shown: 1 shows it, 2 and 3 hide it, and
        // any other value keeps the visibility set in the layout.
        if(Constant.market == 1) {
            TextView textView2 = (TextView) findViewById(R.id.ad);
            textView2.setVisibility(View.VISIBLE);
        }
        if(Constant.market == 2) {
            TextView textView2 = (TextView) findViewById(R.id.ad);
            textView2.setVisibility(View.INVISIBLE);
        }
        if(Constant.market == 3) {
            TextView textView2 = (TextView) findViewById(R.id.ad);
            textView2.setVisibility(View.INVISIBLE);
        }

        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Dispatches on Constant.market to one of three Links methods. For a value other
                // than 1, 2 or 3, only setting.Vibre runs. The gift button below uses the same
                // dispatch.
                if(Constant.market == 1) {
                    lin.share_googleplay(context);
                }
                if(Constant.market == 2) {
                    lin.share_bazaar(context);
                }
                if(Constant.market == 3) {
                    lin.share_myket(context);
                }
            }
        });
        ImageView gift = (ImageView) findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if(Constant.market == 1) {
                    lin.gift_googleplay(context);
                }
                if(Constant.market == 2) {
                    lin.gift_bazaar(context);
                }
                if(Constant.market == 3) {
                    lin.gift_myket(context);
                }
            }
        });
        ImageView menu = (ImageView) findViewById(R.id.ic_menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Leaves the screen through the normal back behaviour instead of calling finish().
                onBackPressed();
            }
        });
        ImageView buy = (ImageView) findViewById(R.id.ic_buy);
        // The buy icon is hidden on this screen whatever the value of Constant.market.
        buy.setVisibility(View.INVISIBLE);
    }

}
