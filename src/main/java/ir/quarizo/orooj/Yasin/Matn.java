/*
 * Shows a fixed text page for the section: a title set in an asset font, HTML from a string
 * resource rendered in a WebView, and a menu icon that acts as a back button. Constant.market
 * selects the store build. Value 1 shows the ad label, while 2 and 3 hide it. The share and gift
 * icons call the Links method for the same value. Any other value leaves the label as the layout
 * defines it, and both icons then do nothing.
 */
package ir.quarizo.orooj.Yasin;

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
     * Holds the activity itself so the click listeners below can pass it to Links.
     */
    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        getIntent().getExtras();
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"font/sans.ttf");
        TextView textView = (TextView)findViewById(R.id.textView);
        textView.setText("پیرامون سوره یاسین");
        textView.setTypeface(typeFace);


        WebView webView = (WebView) findViewById(R.id.webview1);
        webView.setVerticalScrollBarEnabled(false);
        // The explicit UTF-8 charset lets the resource's non-ASCII HTML text display as written.
        webView.loadData(getString(R.string.yasin), "text/html; charset=utf-8", "utf-8");
        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon closes this page as if Back were pressed.
                Matn.this.onBackPressed();
            }
        });


        // Only values 1, 2 and 3 change the ad label; they are checked separately and at most one
        // matches.
        if (Constant.market == 1){
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2){
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3){
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }


        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares through the store link that matches the build's market value.
                if (Constant.market==1){
                    links.share_googleplay(context);
                }
                if (Constant.market==2){
                    links.share_bazaar(context);
                }
                if (Constant.market==3){
                    links.share_myket(context);
                }
            }
        });

        ((ImageView)findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.market==1){
                    links.gift_googleplay(context);
                }
                if (Constant.market==2){
                    links.gift_bazaar(context);
                }
                if (Constant.market==3){
                    links.gift_myket(context);
                }
            }
        });


    }
}
