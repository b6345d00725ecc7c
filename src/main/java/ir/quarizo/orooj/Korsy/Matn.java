/*
 * Shows a fixed title in an asset font and an HTML string resource in a WebView, with back, share
 * and gift icons. The static Constant.market value decides whether the ad label shows and which
 * Links helper the share and gift icons call. The activity keeps no state between clicks.
 */
package ir.quarizo.orooj.Korsy;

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
    Setting setting=new Setting();
    Links lin=new Links();
    /**
     * Holds the activity itself so the anonymous click listeners below can pass a Context to the
     * Links helpers.
     */
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Bundle extras = getIntent().getExtras();
        // The font is loaded from assets on every onCreate and is applied only to the title
        // TextView.
        final Typeface sans = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        TextView tv=(TextView)findViewById(R.id.textView);
        tv.setText("\u062b\u0648\u0627\u0628 \u062e\u0648\u0627\u0646\u062f\u0646 \u0622\u06cc\u062a \u0627\u0644\u06a9\u0631\u0633\u06cc"); //assign the Text to title
        tv.setTypeface(sans);// set Typeface

        WebView webView = (WebView)findViewById(R.id.webview1);
        webView.setVerticalScrollBarEnabled(false);
        // The MIME type names utf-8 so the non-ASCII HTML in R.string.korsy renders correctly, not
        // as mis-decoded bytes.
        webView.loadData(getString(R.string.korsy), "text/html; charset=utf-8", "utf-8");
        ImageView menu=(ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon acts as a back button and closes this screen.
                onBackPressed();
            }
        });
        //show and hide text ad
        if (Constant.market==1){
            // Market 1 shows the ad label. Markets 2 and 3 use INVISIBLE, so the label still takes
            // up layout space. Any other value leaves the visibility set in the layout.
            TextView ad=(TextView)findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market==2){
            TextView ad=(TextView)findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if (Constant.market==3){
            TextView ad=(TextView)findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        ImageView share=(ImageView)findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three checks are separate ifs, so at most one helper runs; a market value
                // outside 1 to 3 makes the click do nothing.
                if (Constant.market==1){
                    lin.share_googleplay(context);
                }
                if (Constant.market==2){
                    lin.share_bazaar(context);
                }
                if (Constant.market==3){
                    lin.share_myket(context);
                }
            }
        });
        ImageView gift=(ImageView)findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same market-to-helper mapping as the share icon, with the gift helpers.
                if (Constant.market==1){
                    lin.gift_googleplay(context);
                }
                if (Constant.market==2){
                    lin.gift_bazaar(context);
                }
                if (Constant.market==3){
                    lin.gift_myket(context);
                }
            }
        });
    }
}
