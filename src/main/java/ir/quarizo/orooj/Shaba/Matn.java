/*
 * Shows a screen with a fixed title in an asset font and an HTML text from a string resource in a
 * WebView, plus back, share and gift icons. Constant.market decides whether the ad label shows and
 * which Links method the share and gift icons call. Values other than 1, 2 or 3 leave the ad label
 * as the layout sets it and make both icons do nothing.
 */
package ir.quarizo.orooj.Shaba;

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
     * Holds the activity itself so the anonymous click listeners below can hand it to Links.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);

        Bundle extras = getIntent().getExtras();

        // The font is loaded from the app's assets each time the screen is created and is applied
        // only to the title.
        Typeface mFont = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        TextView text = (TextView) findViewById(R.id.textView);
        text.setText("ثواب خواندن مناجات شعبانیه");
        text.setTypeface(mFont);

        WebView webView = (WebView)findViewById(R.id.webview1);
        webView.setVerticalScrollBarEnabled(false);
        // The charset in the MIME type lets the non-ASCII resource text render as UTF-8.
        webView.loadData(getString(R.string.shaba), "text/html; charset=utf-8", "utf-8");

        ImageView back =(ImageView) findViewById(R.id.menu);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves the same as the system back key.
                onBackPressed();
            }
        });

        // Only market 1 shows the ad label; markets 2 and 3 use INVISIBLE, so the label still
        // takes up its space.
        if (Constant.market == 1)
        {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }

        if (Constant.market == 2)
        {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        if (Constant.market == 3)
        {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        ImageView share =(ImageView) findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Constant.market is read at each tap, so markets 1, 2 and 3 each call their own
                // Links share method.
                if(Constant.market == 1) {
                    lin.share_googleplay(context);
                }

                if(Constant.market == 2) {
                    lin.share_bazaar(context);
                }

                if (Constant.market == 3) {
                    lin.share_myket(context);
                }
            }
        });


        ImageView gift =(ImageView) findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the same market dispatch as the share icon, but calls the gift methods of
                // Links.
                if(Constant.market == 1) {
                    lin.gift_googleplay(context);
                }

                if(Constant.market == 2) {
                    lin.gift_bazaar(context);
                }

                if (Constant.market == 3) {
                    lin.gift_myket(context);
                }
            }
        });
    }
}
