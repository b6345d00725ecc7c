/*
 * Shows an HTML text from a string resource in a WebView under a banner title set in a font loaded
 * from the app's assets. It also wires three image buttons: a back button, a share button and a
 * gift button. It shows or hides an ad label, and the share and gift buttons choose the Links
 * method to call from the static value Constant.market. When market is not 1, 2 or 3, the ad label
 * keeps its layout visibility and the share and gift taps do nothing.
 */
package ir.quarizo.orooj.Yusuf;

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
    Links lin = new Links();
    /**
     * Holds the activity itself, because inside the anonymous click listeners below `this` would
     * be the listener rather than a Context that Links can use.
     */
    Context context = this ;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Bundle extras = getIntent().getExtras();




        Typeface font_sans = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        TextView tv_baner = (TextView) findViewById(R.id.textView);
        tv_baner.setText("پیرامون سوره یوسف");

        tv_baner.setTypeface(font_sans);
        WebView web;
        web = (WebView) findViewById(R.id.webview1);
        web.setVerticalScrollBarEnabled(false);
        // The MIME type names the charset so the non-ASCII HTML in R.string.yusuf is decoded as
        // UTF-8.
        web.loadData(this.getString(R.string.yusuf), "text/html; charset=utf-8", "utf-8");

        ImageView imgmenu = (ImageView) findViewById(R.id.menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Leaves the screen the same way the system back key does.
                onBackPressed();
            }
        });


        // Only market 1 shows the ad label; markets 2 and 3 use INVISIBLE, so the label still
        // takes its space in the layout.
        if (Constant.market == 1) {
            TextView tv_ad = (TextView) findViewById(R.id.ad);
            tv_ad.setVisibility(View.VISIBLE);
        }

        if (Constant.market == 2) {
            TextView tv_ad = (TextView) findViewById(R.id.ad);
            tv_ad.setVisibility(View.INVISIBLE);
        }

        if (Constant.market == 3) {
            TextView tv_ad = (TextView) findViewById(R.id.ad);
            tv_ad.setVisibility(View.INVISIBLE);
        }

        final ImageView imgprofile = (ImageView) findViewById(R.id.imageView2);
        imgprofile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Each market value maps to its own share_* method; at most one branch runs
                // because market holds a single value.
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


        final ImageView imgbuy = (ImageView) findViewById(R.id.imageView);
        imgbuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Uses the same market-to-method mapping as the share button, with the gift_*
                // methods.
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
