/*
 * Shows a single prayer page: a fixed title set in a font loaded from assets, the body rendered
 * from an HTML string resource in a WebView, and back, share and gift image buttons. All setup
 * happens once in onCreate. Constant.market is consulted both for the ad view's visibility and, on
 * every tap, to route share and gift to the matching Links method with this activity as context.
 * With a market value other than 1, 2 or 3 no branch runs, so the ad view keeps its layout state
 * and share and gift do nothing.
 */
package ir.quarizo.orooj.Vares;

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
    /**
     * Created with the activity and reused by both click handlers.
     */
    Links lin = new Links();

    //max 1 is google play 2 is cafe bazaar 3 is myket
    Context context = this;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_matn);


        getIntent().getExtras();
        // Loaded once and applied only to the title; a missing or unreadable font file makes this
        // call throw.
        Typeface sans = Typeface.createFromAsset(getAssets(), "font/sans.ttf");


        TextView mainText = (TextView) findViewById(R.id.textView);
        String txt;
        txt = "ثواب خواندن دعای وارث";
        mainText.setText(txt);
        mainText.setTypeface(sans);
        WebView content1 = (WebView) findViewById(R.id.webview1);
        content1.setVerticalScrollBarEnabled(false);
        // The HTML comes straight from the string resource with no base URL, so it renders only
        // self-contained markup.
        content1.loadData(getString(R.string.vares), "text/html; charset=utf-8", "utf-8");

        ImageView menu;
        menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Finishes this page the same way the system back key does.
                onBackPressed();
            }
        });


        // if ads is on google play
        if (Constant.market == 1) {
            TextView ad;
            ad = (TextView) findViewById(R.id.ad);
            // The ad view is made visible only for market 1; markets 2 and 3 hide it below.
            ad.setVisibility(View.VISIBLE);
        }

        // if ads is on cafebazar
        if (Constant.market == 2) {
            TextView ad;
            ad = (TextView) findViewById(R.id.ad);
            // INVISIBLE still reserves the ad view's space, so the page layout does not shift
            // between markets.
            ad.setVisibility(View.INVISIBLE);
        }

        // if ads is on myket
        if (Constant.market == 3) {
            TextView ad;
            ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        ImageView share;
        share = (ImageView) findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Market is checked when tapped, so the share target follows the current value of
                // Constant.market.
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

        ImageView gift;
        gift = (ImageView) findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Each market has its own gift method on Links; the same ids as the share handler
                // select them.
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
    }


}
