/*
 * Shows one fixed reading screen: a Persian heading in a font loaded from assets, an HTML string
 * resource rendered in a WebView, a back icon, and share and gift icons. The integer
 * Constant.market picks the store for the ad label, the share link and the gift link. It is read
 * once when the screen is created and again on each tap.
 */
package ir.quarizo.orooj.Kasa;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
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
    Setting setting = new Setting();
    Links links = new Links();
    /**
     * Kept as a field so the anonymous click listeners can hand the activity to Links, because
     * inside a listener this refers to the listener.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        getIntent().getExtras();
        Typeface sans = Typeface.createFromAsset(getAssets(),"font/sans.ttf");
        ((TextView) findViewById(R.id.textView)).setText("ثواب خواندن حدیث کسا");
        ((TextView) findViewById(R.id.textView)).setTypeface(sans);
        WebView wv = (WebView) findViewById(R.id.webview1);
        wv.setVerticalScrollBarEnabled(false);
        // Declaring UTF-8 in the MIME type is what lets the non-ASCII text in the resource decode
        // instead of being read in a default charset.
        wv.loadData(getString(R.string.kasa), "text/html; charset=utf-8", "utf-8");
        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Market 1 shows the ad label. Markets 2 and 3 hide it but keep its space (INVISIBLE, not
        // GONE). Any other value leaves whatever visibility the layout gives it.
        if (Constant.market == 1) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        ((ImageView) findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market is checked when the tap happens, so a later change to Constant.market
                // takes effect; for a value outside 1 to 3 the tap does nothing.
                if (Constant.market==1){
                    links.share_googleplay(context);
                }
                if (Constant.market==2){
                    links.share_bazaar(context);
                }
                if (Constant.market==3){
                    links.share_myket(context);
                }
            }
        });
        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.market==1){
                    links.gift_googleplay(context);
                }
                if (Constant.market==2){
                    links.gift_bazaar(context);
                }
                if (Constant.market==3){
                    links.gift_myket(context);
                }
            }
        });
    }
}
