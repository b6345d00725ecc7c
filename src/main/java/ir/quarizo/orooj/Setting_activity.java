/*
 * Shows and edits the user's preferences, all kept in the private SharedPreferences file named
 * setting. onCreate reads the stored values first: it paints the day or night colours, sets the
 * three switches and checks the radio button for the saved font. Only after that does it attach
 * the listeners, which write each change back with apply and update the screen at once. The keys
 * are night (1 for day, 0 for night, default 1), tarjome (default 1), vibre (default 0) and
 * font_type (an asset file name, default Neirizi.ttf). The ad label and the share and gift buttons
 * depend on Constant.market, as on the counter screen.
 */
package ir.quarizo.orooj;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

public class Setting_activity extends AppCompatActivity {
    private final String s="default";
    Setting setting = new Setting();
    Links lin = new Links();
    /**
     * Set to this in onCreate before any listener is created. The listeners pass it to Setting and
     * Links and use it to reach the assets.
     */
    Context context;
    /**
     * Opened once in onCreate. Every listener reads from or writes to this same instance.
     */
    SharedPreferences shpSettinh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        // The title gets sans.ttf from the font folder in assets. The preview text further down
        // uses a font from the root of assets, named by font_type.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        setting.FontForAll(context);
        TextView title = (TextView) findViewById(R.id.textView);
        title.setTypeface(custom_font);
        // Must be opened before the theme block and the switch setup below, because both read from
        // it.
        shpSettinh = getSharedPreferences("setting", Context.MODE_PRIVATE);


        // night 1, the default, means the light theme: a white background and black text. The
        // switch2 listener recolours the same eleven text views, so a view added to one list must
        // also be added to the other.
        if(shpSettinh.getInt("night",1)==1){
            LinearLayout mainbg = (LinearLayout) findViewById(R.id.mainbackground);
            mainbg.setBackgroundColor(Color.WHITE);
            ((TextView) findViewById(R.id.temp1)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.temp2)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.temp3)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.temp4)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.temp6)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.temp7)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.temp8)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.temp9)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.textView3)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.textView4)).setTextColor(Color.BLACK);
            ((TextView) findViewById(R.id.textView5)).setTextColor(Color.BLACK);
        }
        else if(shpSettinh.getInt("night",1)==0){
            // 0 selects the night background image and white text. Any other stored value matches
            // neither branch and leaves the layout's own colours.
            LinearLayout mainbg = (LinearLayout) findViewById(R.id.mainbackground);
            mainbg.setBackgroundResource(R.mipmap.app_bg_night);
            ((TextView) findViewById(R.id.temp1)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.temp2)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.temp3)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.temp4)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.temp6)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.temp7)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.temp8)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.temp9)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.textView3)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.textView4)).setTextColor(Color.WHITE);
            ((TextView) findViewById(R.id.textView5)).setTextColor(Color.WHITE);
        }

        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity. Each preference change was already saved through apply
                // when it was made, so nothing is written here.
                finish();
            }
        });

        // 1 shows the ad label, 2 and 3 hide it, and any other value keeps the visibility set in
        // the layout.
        if(Constant.market == 1) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if(Constant.market == 2) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if(Constant.market == 3) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        ImageView gift = (ImageView) findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on Constant.market to the matching Links method. For a value other
                // than 1, 2 or 3, only setting.Vibre runs.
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
        ImageView share = (ImageView) findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same market dispatch as the gift button, calling the share methods of
                // Links instead.
                setting.Vibre(context);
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

        // Looked up once and declared final so the anonymous listeners below can capture them.
        // Each font listener needs all seven buttons and the preview text.
        final SwitchCompat switch1 = (SwitchCompat) findViewById(R.id.switch1);
        final SwitchCompat switch2 = (SwitchCompat) findViewById(R.id.switch2);
        final SwitchCompat switch3 = (SwitchCompat) findViewById(R.id.switch3);
        final RadioButton font1 = (RadioButton) findViewById(R.id.font1);
        final RadioButton font2 = (RadioButton) findViewById(R.id.font2);
        final RadioButton font3 = (RadioButton) findViewById(R.id.font3);
        final RadioButton font4 = (RadioButton) findViewById(R.id.font4);
        final RadioButton font5 = (RadioButton) findViewById(R.id.font5);
        final RadioButton font6 = (RadioButton) findViewById(R.id.font6);
        final RadioButton font7 = (RadioButton) findViewById(R.id.font7);
        final TextView test = (TextView) findViewById(R.id.testtext1);
        setting.SetFont(context, font1, 4);
        setting.SetFont(context, font2, 4);
        setting.SetFont(context, font3, 4);
        setting.SetFont(context, font4, 4);
        setting.SetFont(context, font5, 4);
        setting.SetFont(context, font6, 4);
        setting.SetFont(context, font7, 4);

        // The switches are set from stored values before their listeners are attached, so these
        // setChecked calls neither call setting.Vibre nor write back to the preferences. tarjome
        // counts as off only when it is 0, so a missing key shows the switch on.
        if(shpSettinh.getInt("tarjome", 1) == 0) {
            switch1.setChecked(false);
        } else {
            switch1.setChecked(true);
        }
        // Checked means night mode, so this switch is on only when night is 0. With the default of
        // 1 it starts off.
        if(shpSettinh.getInt("night", 1) == 0) {
            switch2.setChecked(true);
        } else {
            switch2.setChecked(false);
        }
        // vibre defaults to 0, so the switch starts off until the user turns it on.
        if(shpSettinh.getInt("vibre", 0) == 0) {
            switch3.setChecked(false);
        } else {
            switch3.setChecked(true);
        }

        // Each comparison checks at most one button. A font_type value outside these seven names
        // leaves every button unchecked.
        if(shpSettinh.getString("font_type","Neirizi.ttf").equals("AlQalamQuran.ttf")){
            font1.setChecked(true);
        }
        if(shpSettinh.getString("font_type","Neirizi.ttf").equals("Neirizi.ttf")){
            font2.setChecked(true);
        }
        if(shpSettinh.getString("font_type","Neirizi.ttf").equals("Mj_Cordoba.ttf")){
            font3.setChecked(true);
        }
        if(shpSettinh.getString("font_type","Neirizi.ttf").equals("Mj_Moshfegh.ttf")){
            font4.setChecked(true);
        }
        if(shpSettinh.getString("font_type","Neirizi.ttf").equals("OsmanTaha.ttf")){
            font5.setChecked(true);
        }
        if(shpSettinh.getString("font_type","Neirizi.ttf").equals("PDMS_Saleem.ttf")){
            font6.setChecked(true);
        }
        if(shpSettinh.getString("font_type","Neirizi.ttf").equals("QuranTaha.ttf")){
            font7.setChecked(true);
        }
        // The preview is drawn with whatever name is stored. With no saved value that is
        // Neirizi.ttf, which matches font2.
        Typeface typeface = Typeface.createFromAsset(getAssets(), shpSettinh.getString("font_type","Neirizi.ttf"));
        test.setTypeface(typeface);

        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                setting.Vibre(context);
                // Stores 1 for on and 0 for off, matching the read above, where only 0 counts as
                // off.
                if (b) {
                    shpSettinh.edit().putInt("tarjome", 1).apply();
                } else {
                    shpSettinh.edit().putInt("tarjome", 0).apply();
                }
            }
        });
        switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                setting.Vibre(context);
                // Stores 1 or 0 under vibre, the key whose default of 0 shows the switch off on
                // the next visit.
                if (b) {
                    shpSettinh.edit().putInt("vibre", 1).apply();
                } else {
                    shpSettinh.edit().putInt("vibre", 0).apply();
                }
            }
        });
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                setting.Vibre(context);
                // Checking the switch means night, which is stored as 0. The screen is repainted
                // at once with the same steps as the night branch in onCreate, so the two must
                // stay in step.
                if (b) {

                    shpSettinh.edit().putInt("night", 0).apply();
                    LinearLayout mainbg = (LinearLayout) findViewById(R.id.mainbackground);
                    mainbg.setBackgroundResource(R.mipmap.app_bg_night);
                    ((TextView) findViewById(R.id.temp1)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.temp2)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.temp3)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.temp4)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.temp6)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.temp7)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.temp8)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.temp9)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.textView3)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.textView4)).setTextColor(Color.WHITE);
                    ((TextView) findViewById(R.id.textView5)).setTextColor(Color.WHITE);
                } else {

                    // Unchecking stores 1 and restores the white background and black text, as the
                    // light branch in onCreate does.
                    shpSettinh.edit().putInt("night", 1).apply();
                    LinearLayout mainbg = (LinearLayout) findViewById(R.id.mainbackground);
                    mainbg.setBackgroundColor(Color.WHITE);
                    ((TextView) findViewById(R.id.temp1)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.temp2)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.temp3)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.temp4)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.temp6)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.temp7)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.temp8)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.temp9)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.textView3)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.textView4)).setTextColor(Color.BLACK);
                    ((TextView) findViewById(R.id.textView5)).setTextColor(Color.BLACK);
                }
            }
        });

        // Each font button clears the other six itself before saving, so exactly one stays checked
        // and font_type holds the matching file name. Example: tapping font3 after font2 unchecks
        // font2, stores Mj_Cordoba.ttf and redraws the preview text in that font.
        font1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                font1.setChecked(true);
                font2.setChecked(false);
                font3.setChecked(false);
                font4.setChecked(false);
                font5.setChecked(false);
                font6.setChecked(false);
                font7.setChecked(false);
                // The name saved here must be the same string that is compared for font1 above and
                // loaded on the next line, or the button will not be selected again when the
                // screen reopens.
                shpSettinh.edit().putString("font_type", "AlQalamQuran.ttf").apply();
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "AlQalamQuran.ttf");
                test.setTypeface(typeface);
            }
        });

        font2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                font1.setChecked(false);
                font2.setChecked(true);
                font3.setChecked(false);
                font4.setChecked(false);
                font5.setChecked(false);
                font6.setChecked(false);
                font7.setChecked(false);
                // Neirizi.ttf is also the default in every read of font_type, so choosing it looks
                // the same as having no saved value.
                shpSettinh.edit().putString("font_type","Neirizi.ttf").apply();
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Neirizi.ttf");
                test.setTypeface(typeface);
            }
        });
        font3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                font1.setChecked(false);
                font2.setChecked(false);
                font3.setChecked(true);
                font4.setChecked(false);
                font5.setChecked(false);
                font6.setChecked(false);
                font7.setChecked(false);
                // Same steps as font1, with Mj_Cordoba.ttf. The stored name must match the third
                // comparison above.
                shpSettinh.edit().putString("font_type","Mj_Cordoba.ttf").apply();
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Mj_Cordoba.ttf");
                test.setTypeface(typeface);
            }
        });
        font4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                font1.setChecked(false);
                font2.setChecked(false);
                font3.setChecked(false);
                font4.setChecked(true);
                font5.setChecked(false);
                font6.setChecked(false);
                font7.setChecked(false);
                // Same steps as font1, with Mj_Moshfegh.ttf. It must match the fourth comparison
                // above.
                shpSettinh.edit().putString("font_type","Mj_Moshfegh.ttf").apply();
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Mj_Moshfegh.ttf");
                test.setTypeface(typeface);
            }
        });
        font5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                font1.setChecked(false);
                font2.setChecked(false);
                font3.setChecked(false);
                font4.setChecked(false);
                font5.setChecked(true);
                font6.setChecked(false);
                font7.setChecked(false);
                // Same steps as font1, with OsmanTaha.ttf. It must match the fifth comparison
                // above.
                shpSettinh.edit().putString("font_type","OsmanTaha.ttf").apply();
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "OsmanTaha.ttf");
                test.setTypeface(typeface);
            }
        });
        font6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                font1.setChecked(false);
                font2.setChecked(false);
                font3.setChecked(false);
                font4.setChecked(false);
                font5.setChecked(false);
                font6.setChecked(true);
                font7.setChecked(false);
                // Same steps as font1, with PDMS_Saleem.ttf. It must match the sixth comparison
                // above.
                shpSettinh.edit().putString("font_type","PDMS_Saleem.ttf").apply();
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "PDMS_Saleem.ttf");
                test.setTypeface(typeface);
            }
        });
        font7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                font1.setChecked(false);
                font2.setChecked(false);
                font3.setChecked(false);
                font4.setChecked(false);
                font5.setChecked(false);
                font6.setChecked(false);
                font7.setChecked(true);
                // Same steps as font1, with QuranTaha.ttf. It must match the last comparison
                // above. A new font needs a button, a comparison and a listener like this one.
                shpSettinh.edit().putString("font_type","QuranTaha.ttf").apply();
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "QuranTaha.ttf");
                test.setTypeface(typeface);
            }
        });
    }
}
