/*
 * Shows a fixed HTML text from a string resource in a WebView under a title drawn in a bundled
 * font, with a back button, a share button and a gift button. The static Constant.market value,
 * expected as 1, 2 or 3, decides whether the ad label is shown and which Links method each button
 * calls. For any other value the ad label keeps its layout visibility and the buttons only
 * vibrate. Both button handlers read the same stored "vibre" preference before acting.
 */
package ir.quarizo.orooj.Arbaeen;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

public class Matn extends AppCompatActivity {
    /**
     * Preference group read by both click handlers for the vibration flag.
     */
    private final String section = "setting";
    Setting setting = new Setting();
    Links links = new Links();
    /**
     * Holds the activity so the anonymous listeners can pass it to Setting and Links.
     */
    Context context = this;
    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        WebView webView = (WebView) findViewById(R.id.webview1);
        Bundle bundle = getIntent().getExtras();
        // The font is loaded from assets on every onCreate.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        ((TextView) findViewById(R.id.textView)).setText("پیرامون زیارت اربعین");
        ((TextView) findViewById(R.id.textView)).setTypeface(tf);

        webView.setVerticalScrollBarEnabled(false);
        String data = getString(R.string.arbaeen);
        // The charset in the MIME type makes the WebView decode the Persian HTML as UTF-8.
        webView.loadData(data, "text/html; charset=utf-8", "utf-8");

        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon acts as a back button, so tapping it closes this screen like the
                // system back key.
                onBackPressed();
            }
        });
        if (Constant.market == 1) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        // INVISIBLE hides the ad label but still keeps its space in the layout.
        if (Constant.market == 2) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        ((ImageView) findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference defaults to 0 when unset, so taps vibrate for 30 ms only when the
                // settings screen has stored 1.
                if(setting.ReadPreference(context, "vibre", 0, section) == 1)
                    vibrator.vibrate(30);
                if(Constant.market == 1){
                    links.share_googleplay(context);
                }
                if(Constant.market == 2){
                    links.share_bazaar(context);
                }
                if(Constant.market == 3){
                    links.share_myket(context);
                }
            }
        });
        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same vibration gate as the share button; for example, a stored 1 with market 3
                // gives a 30 ms pulse, then gift_myket.
                if(setting.ReadPreference(context, "vibre", 0, section)==1)
                    vibrator.vibrate(30);
                if(Constant.market == 1){
                    links.gift_googleplay(context);
                }
                if(Constant.market == 2){
                    links.gift_bazaar(context);
                }
                if(Constant.market == 3){
                    links.gift_myket(context);
                }
            }
        });
    }
}
