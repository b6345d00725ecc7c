/*
 * Shows one prayer-text screen: a title in a custom font above a WebView that renders an HTML
 * string resource, plus back, share and gift buttons. onCreate builds and wires everything once.
 * Constant.market decides whether the ad text view is shown, and each click handler reads it again
 * to pick which Links method to call, passing this activity as the context. The ad, share and gift
 * branches are separate ifs, so a market value outside 1 to 3 matches none of them and those
 * buttons then do nothing.
 */
package ir.quarizo.orooj.Tavasol;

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
     * One Links instance per activity, shared by the share and gift handlers below.
     */
    Links lin = new Links();

    //max 1 is google play 2 is cafe bazaar 3 is myket
    Context context = this;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_matn);


        getIntent().getExtras();
        // createFromAsset reads the font from the APK assets and throws if the file cannot be
        // loaded, so the screen would fail to open.
        Typeface sans = Typeface.createFromAsset(getAssets(), "font/sans.ttf");


        TextView mainText = (TextView) findViewById(R.id.textView);
        String txt;
        txt = "ثواب خواندن دعای توسل";
        mainText.setText(txt);
        mainText.setTypeface(sans);
        WebView content1 = (WebView) findViewById(R.id.webview1);
        content1.setVerticalScrollBarEnabled(false);
        // loadData is given no base URL, so relative links or images inside the HTML resource have
        // nothing to resolve against.
        content1.loadData(getString(R.string.tavasol) , " text/html; charset=utf-8", "utf-8");

        ImageView menu;
        menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Acts like the system back key, finishing this screen and returning to whichever
                // one opened it.
                onBackPressed();
            }
        });


        // if ads is on google play
        if (Constant.market == 1) {
            TextView ad;
            ad = (TextView) findViewById(R.id.ad);
            // Only market 1 makes the ad view visible; any other value leaves the visibility the
            // layout gives it.
            ad.setVisibility(View.VISIBLE);
        }

        // if ads is on cafebazar
        if (Constant.market == 2) {
            TextView ad;
            ad = (TextView) findViewById(R.id.ad);
            // INVISIBLE, unlike GONE, hides the ad but keeps its space in the layout.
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
                // Constant.market is read at tap time, not in onCreate, so a value changed after
                // the screen opened is still honoured.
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
