/*
 * Sets the title text and font, loads the Ashura HTML into the WebView, and attaches handlers to
 * the back, share and gift buttons. Constant.market is read both when the screen is built and
 * again on each click. It decides whether the ad text is visible and which store's Links methods
 * run.
 */
package ir.quarizo.orooj.ZiyaratAshura;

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

/**
 * Shows the HTML text of R.string.ziyaratashura in the activity_matn layout.
 */
public class Matn extends AppCompatActivity {
    Links lin = new Links();
    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        TextView titletxt = (TextView)findViewById(R.id.textView);
        titletxt.setText("ثواب خواندن زیارت عاشورا");
        titletxt.setTypeface(font);
        WebView webview = (WebView)findViewById(R.id.webview1);
        webview.setVerticalScrollBarEnabled(false);
        // The charset in the MIME type makes the WebView decode the Persian text as UTF-8.
        webview.loadData(getString(R.string.ziyaratashura), "text/html; charset=utf-8", "utf-8");

        ImageView menu = (ImageView)findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matn.this is needed here because this refers to the anonymous listener.
                Matn.this.onBackPressed();
            }
        });
        // Only one check can match. Market 1 shows the ad and markets 2 and 3 hide it. Any other
        // value keeps the layout's own visibility.
        if(Constant.market==1) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if(Constant.market==2) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        ImageView share = (ImageView)findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click reads Constant.market again, so a change to it is picked up without
                // rebuilding the screen. A value outside 1 to 3 makes the click a no-op.
                if(Constant.market==1) {
                    lin.share_googleplay(context);
                }
                if(Constant.market==2) {
                    lin.share_bazaar(context);
                }
                if(Constant.market==3) {
                    lin.share_myket(context);
                }
            }
        });
        ImageView rate = (ImageView)findViewById(R.id.imageView);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift button chooses its store in the same way and also does nothing for an
                // unknown market value.
                if(Constant.market==1) {
                    lin.gift_googleplay(context);
                }
                if(Constant.market==2) {
                    lin.gift_bazaar(context);
                }
                if(Constant.market==3) {
                    lin.gift_myket(context);
                }
            }
        });

    }
}
