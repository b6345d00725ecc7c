/*
 * Shows one text screen: a title in an asset font, an HTML string resource in a WebView, and icons
 * for back, share and gift. Constant.market picks the store: 1 shows the ad label, 2 and 3 hide
 * it, and share and gift call the matching Links method. Any other value leaves the label as laid
 * out and makes both icons do nothing.
 */
package ir.quarizo.orooj.Arafe;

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
     * Held so the anonymous click listeners can pass the activity, since inside them this refers
     * to the listener.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);

        getIntent().getExtras();



        // Loaded on every onCreate; a missing asset file makes createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        TextView textView1 = (TextView) findViewById(R.id.textView);
        textView1.setText("ثواب خواندن دعای عرفه");
        textView1.setTypeface(tf);

        WebView webView = (WebView)findViewById(R.id.webview1);

        webView.setVerticalScrollBarEnabled(false);

        // The charset in the MIME type lets non-ASCII HTML text render correctly.
        webView.loadData(getString(R.string.arafe), "text/html; charset=utf-8", "utf-8");

        ImageView imageView = (ImageView)findViewById(R.id.menu);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon acts as a back button, which by default finishes this activity.
                onBackPressed();
            }
        });
        
        if (Constant.market == 1){
            TextView textView = (TextView) findViewById(R.id.ad);
            textView.setVisibility(View.VISIBLE);
        }

        // These are separate ifs rather than else-if, but market holds one value, so at most one
        // branch runs.
        if (Constant.market == 2){
            TextView textView = (TextView) findViewById(R.id.ad);
            textView.setVisibility(View.INVISIBLE);
        }

        if (Constant.market == 3){
            TextView textView = (TextView) findViewById(R.id.ad);
            textView.setVisibility(View.INVISIBLE);
        }

        ImageView share = (ImageView)findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each market value calls its own share method on Links; no branch matches other
                // values.
                if (Constant.market == 1){
                    lin.share_googleplay(context);
                }
                
                if (Constant.market == 2){
                    lin.share_bazaar(context);
                }

                if (Constant.market == 3){
                    lin.share_myket(context);
                }

            }
        });

        ImageView gift = (ImageView)findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Constant.market == 1){
                    lin.gift_googleplay(context);
                }

                if (Constant.market == 2){
                    lin.gift_bazaar(context);
                }

                if (Constant.market == 3){
                    lin.gift_myket(context);
                }

            }
        });
    }
}
