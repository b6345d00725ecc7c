/*
 * Shows a static page: a titled screen whose body is HTML from a string resource shown in a
 * WebView, with a back button, an ad label, and share and gift buttons. Constant.market is read
 * when the screen is created and again on each click. It decides whether the ad label is visible
 * and which Links method each button calls, always passing this activity as the context.
 */
package ir.quarizo.orooj.Waghee;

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
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        getIntent().getExtras();
        // The font is loaded from assets on each creation and is applied only to the title view.
        Typeface Font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        TextView txt = (TextView) findViewById(R.id.textView);
        txt.setText("پیرامون سوره واقعه");
        txt.setTypeface(Font);
         WebView webView =(WebView)findViewById(R.id.webview1);
         webView.setVerticalScrollBarEnabled(false);
         // loadData treats the resource text as the whole page, and the MIME type names UTF-8 so
         // non-Latin text renders correctly.
         webView.loadData(getResources().getString(R.string.waghee),"text/html; charset=utf-8", "utf-8");
        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Market 1 shows the ad label. Markets 2 and 3 hide it with INVISIBLE, which keeps its
        // layout space. Any other value leaves whatever visibility the layout sets.
        if (Constant.market == 1) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        ((ImageView) findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each market value maps to exactly one share method, so a value outside 1 to 3
                // makes the click do nothing.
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

        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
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
