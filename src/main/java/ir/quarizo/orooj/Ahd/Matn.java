/*
 * Screen that shows one fixed HTML text from resources under a title, with a back button, and
 * share and like buttons that call the Links action for the store chosen by Constant.market. The
 * same value sets the ad label's visibility. Values other than 1, 2 and 3 leave the label as laid
 * out and make both buttons do nothing.
 */
package ir.quarizo.orooj.Ahd;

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
     * Kept as a field so the anonymous click listeners below can pass the activity to Links, since
     * this inside them refers to the listener.
     */
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        getIntent().getExtras();

        Typeface tf = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        TextView tx = (TextView) findViewById(R.id.textView);
        tx.setText("ثواب خواندن دعای عهد");
        tx.setTypeface(tf);


        WebView text = (WebView) findViewById(R.id.webview1);
        text.setVerticalScrollBarEnabled(false);
        // Putting the charset in the MIME type lets the non-ASCII resource text render correctly.
        text.loadData(getString(R.string.ahd), "text/html; charset=utf-8", "utf-8");



        ImageView nav =(ImageView)findViewById(R.id.menu);
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon acts as a back button, closing this screen the same way the system
                // back key does.
                onBackPressed();
            }
        });

        // Only market 1 shows the ad label; markets 2 and 3 hide it with INVISIBLE, which keeps
        // its space in the layout.
        if (Constant.market == 1 ) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        ImageView share=(ImageView)findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks are separate ifs, but the market values are exclusive, so each tap
                // runs at most one share action.
                if (Constant.market == 1) {
                    links.share_googleplay(context);
                }
                if (Constant.market == 2) {
                    links.share_bazaar(context);
                }
                if (Constant.market == 3) {
                    links.share_myket(context);
                }

            }
        });

        ImageView like=(ImageView)findViewById(R.id.imageView);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.market == 1) {
                    links.gift_googleplay(context);
                }
                if (Constant.market == 2) {
                    links.gift_bazaar(context);
                }
                if (Constant.market == 3) {
                    links.gift_myket(context);
                }

            }
        });
    }
}
