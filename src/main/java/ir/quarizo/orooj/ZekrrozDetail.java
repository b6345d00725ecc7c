/*
 * Reuses the activity_tasbihat layout to show one weekday's name, its text in an asset font and a
 * fixed target, then wires a tap counter. The day index from the intent picks the same slot in
 * DAYS and ZEKR, so both arrays must keep seven entries in the same day order. counter and vibrate
 * live only in fields and are not saved in the bundle, so each new instance starts at 0 with
 * vibration on. showView handles the market-dependent ad label and the share, gift, back and buy
 * icons.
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

/**
 * The dhikr of one weekday, chosen by the int extra "day" (0 = Saturday .. 6 = Friday), with its
 * count and a tap counter like Tasbihat's.
 */
public class ZekrrozDetail extends AppCompatActivity {
    Vibrator vib;
    Context context = this;
    Bundle extras;
    Links lin = new Links();
    Setting setting = new Setting();
    int counter = 0;
    Boolean vibrate = true;

    /**
     * Index 0 is Saturday and index 6 is Friday; ZEKR[i] is the text for DAYS[i].
     */
    static final String[] DAYS = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه"};
    static final String[] ZEKR = {
            "یا رَبَّ الْعالَمین",
            "یا ذَالْجَلالِ وَ الْإِکْرام",
            "یا قاضِیَ الْحاجات",
            "یا أَرْحَمَ الرّاحِمین",
            "یا حَیُّ یا قَیّوم",
            "لا إِلهَ إِلَّا اللهُ الْمَلِکُ الْحَقُّ الْمُبین",
            "اَللّهُمَّ صَلِّ عَلی مُحَمَّدٍ وَ آلِ مُحَمَّدٍ وَ عَجِّلْ فَرَجَهُم"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbihat);
        extras = getIntent().getExtras();
        // The intent must carry extras, or extras is null here. A missing "day" key reads as 0
        // (Saturday). Any value outside 0..6 throws ArrayIndexOutOfBoundsException at DAYS[day].
        int day = extras.getInt("day");
        vib = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

        TextView title = (TextView) findViewById(R.id.textView);
        title.setText("ذکر روز " + DAYS[day]);
        TextView tx = (TextView) findViewById(R.id.text1);
        // createFromAsset throws if Neirizi.ttf is not in the assets.
        tx.setTypeface(Typeface.createFromAsset(getAssets(), "Neirizi.ttf"));
        tx.setText(ZEKR[day]);
        TextView num = (TextView) findViewById(R.id.text2);
        // The target is 100 for every day and is shown in Persian digits.
        num.setText(setting.PersianNumber("100") + " مرتبه");
        TextView numzekr = (TextView) findViewById(R.id.numzekr);
        numzekr.setText(setting.PersianNumber("0"));

        showView();
        ZekrShomar();
    }

    private void ZekrShomar() {
        ImageView zekr = (ImageView) findViewById(R.id.zekr);
        zekr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap vibrates for 60 ms only while vibrate is true.
                if (vibrate) {
                    vib.vibrate(60);
                }
                // The count has no upper bound and does not stop at the target: after 100 taps it
                // shows 100 and the 101st tap shows 101.
                counter++;
                TextView numzekr = (TextView) findViewById(R.id.numzekr);
                numzekr.setText(setting.PersianNumber("" + counter));
            }
        });
        ImageView refresh_icon = (ImageView) findViewById(R.id.refresh_icon);
        refresh_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                final Dialog dialog = new Dialog(ZekrrozDetail.this);
                // Cancelable, so the back key closes the dialog and leaves counter as it was; only
                // the OK button resets it.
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
                        counter = 0;
                        TextView numzekr = (TextView) findViewById(R.id.numzekr);
                        numzekr.setText(setting.PersianNumber("" + counter));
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
                // The toggle only affects later taps, and the icon is swapped to match the new
                // state.
                vibrate = !vibrate;
                ((ImageView) findViewById(R.id.vibrate_icon)).setImageResource(
                        vibrate ? R.mipmap.vibrate_icon_on : R.mipmap.vibrate_icon_off);
            }
        });
    }

    private void showView() {
        // Market 1 shows the ad label. Markets 2 and 3 hide it but keep its space. Other values
        // leave the layout's own visibility.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // For a market value outside 1 to 3, a share or gift click only runs Vibre and
                // opens nothing.
                if (Constant.market == 1)
                    lin.share_googleplay(context);
                if (Constant.market == 2)
                    lin.share_bazaar(context);
                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });
        ImageView gift = (ImageView) findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });
        ImageView menu = (ImageView) findViewById(R.id.ic_menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The menu icon acts as back and closes this screen.
                onBackPressed();
            }
        });
        ImageView buy = (ImageView) findViewById(R.id.ic_buy);
        // The buy icon is always hidden on this screen, but it still takes up space in the layout.
        buy.setVisibility(View.INVISIBLE);
    }
}
