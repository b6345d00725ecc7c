/*
 * Shows one screen with a fixed header title and an HTML body taken from a string resource, plus a
 * back button, a share button and a gift button. The static market value decides whether the ad
 * text is visible and which Links method each click runs. The three checks must stay in step when
 * a market is added.
 */
package ir.quarizo.orooj.Aminalah;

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
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Bundle bundle = getIntent().getExtras();

        // The font is loaded from assets on each creation and applied only to the header.
        // Typeface.createFromAsset throws if the asset is missing.
        Typeface face = Typeface.createFromAsset(getAssets(),"font/sans.ttf");


        TextView headertitle = (TextView) findViewById(R.id.textView);
        headertitle.setText("ثواب خواندن زیارت امین الله");
        headertitle.setTypeface(face);
        WebView exText = (WebView) findViewById(R.id.webview1);
        exText.setVerticalScrollBarEnabled(false);
        String text = getString(R.string.aminalah);
        // loadData treats the resource as raw HTML, so markup in the string is rendered rather
        // than shown as text.
        exText.loadData(text, "text/html; charset=utf-8", "utf-8");

        ImageView menu = (ImageView) findViewById(R.id.menu);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back key, which by default finishes this activity.
                onBackPressed();
            }
        });

        // market: 1 = Google Play, 2 = Bazaar, 3 = Myket
        if(Constant.market==1)
        {
            // A market value outside 1 to 3 matches none of these checks, so the ad view keeps the
            // visibility set in the layout.
            TextView ad=findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if(Constant.market==2)
        {
            TextView ad=findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3)
        {
            TextView ad=findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }

        ImageView share=findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with the ad view, an unmatched market value makes this click do nothing. The
                // gift click below works the same way.
                if(Constant.market==1)
                {
                    links.share_googleplay(context);
                }
                if(Constant.market==2)
                {
                    links.share_bazaar(context);
                }
                if(Constant.market==3)
                {
                    links.share_myket(context);
                }
            }
        });
        ImageView gift=findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Constant.market==1)
                {
                    links.gift_googleplay(context);
                }
                if(Constant.market==2)
                {
                    links.gift_bazaar(context);
                }
                if(Constant.market==3)
                {
                    links.gift_myket(context);
                }
            }
        });
    }
}
