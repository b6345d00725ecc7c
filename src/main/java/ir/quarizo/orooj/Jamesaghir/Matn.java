/*
 * Builds a reading screen whose body is an HTML string resource shown in a WebView under a fixed
 * title set in an asset font. Everything is set up once in onCreate. The static Constant.market
 * value decides whether the ad label is visible and which store-specific Links method the share
 * and gift icons invoke when tapped.
 */
package ir.quarizo.orooj.Jamesaghir;

import android.content.Context;
import android.content.Intent;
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
     * Kept as a field so the anonymous listeners can pass this activity to Links without naming
     * the outer class.
     */
    Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Intent intand = getIntent();
        Bundle bundle = intand.getExtras();

        Typeface iraniansans = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        TextView title = (TextView) findViewById(R.id.textView);
        title.setText("\u062b\u0648\u0627\u0628 \u062e\u0648\u0627\u0646\u062f\u0646 \u0632\u06cc\u0627\u0631\u062a \u062c\u0627\u0645\u0639\u0647 \u0635\u063a\u06cc\u0631\u0647");
        // Only the title uses the sans typeface; the WebView text is styled by its HTML.
        title.setTypeface(iraniansans);

        WebView w = (WebView) findViewById(R.id.webview1);
        w.setVerticalScrollBarEnabled(false);
        // The HTML comes straight from the saghir string resource; the mime type and encoding both
        // declare UTF-8 so non-ASCII text displays correctly.
        w.loadData(getString(R.string.saghir), "text/html; charset=utf-8", "utf-8");
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the menu icon runs the normal back behaviour, which closes this screen.
                onBackPressed();
            }
        });

        // Only market 1 shows the ad label. Markets 2 and 3 hide it with INVISIBLE, so it still
        // occupies space, and any other value keeps the layout's default visibility.
        if (Constant.market == 1) {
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

        ImageView share = (ImageView) findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market value is checked at tap time, not at setup, and picks the matching
                // Links share method; unknown values fall through every branch silently.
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


        ImageView gift= (ImageView)findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gift taps follow the same market-to-method mapping, using the gift variants of
                // Links.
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
