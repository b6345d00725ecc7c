/*
 * Activity that shows a fixed Persian title in a font loaded from assets and an HTML body from a
 * string resource in a WebView. It also wires a back icon and share and gift icons, all routed by
 * Constant.market.
 */
package ir.quarizo.orooj.Asharat;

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
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);

        getIntent().getExtras();

        Typeface fontTypeface = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        ((TextView) findViewById(R.id.textView)).setText("ثواب خواندن دعای عشرات");
        ((TextView) findViewById(R.id.textView)).setTypeface(fontTypeface);

        WebView webView = (WebView) findViewById(R.id.webview1);
        webView.setVerticalScrollBarEnabled(false);
        // The MIME type names utf-8 so the non-ASCII resource text renders correctly rather than
        // being read in a default charset.
        webView.loadData(getString(R.string.asharat),"text/html; charset=utf-8", "utf-8");

        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon behaves exactly like the system back button, so this screen is
                // simply closed.
                onBackPressed();
            }
        });

        // Market 1 shows the ad label, while 2 and 3 hide it with INVISIBLE, which keeps its
        // layout space. Any other value leaves the visibility set by the layout.
        if(Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if(Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if(Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        ((ImageView) findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each market value picks exactly one store's share helper, and an unknown market
                // value makes the tap do nothing. The gift icon below follows the same mapping.
                if(Constant.market == 1) lin.share_googleplay(context);
                if(Constant.market == 2) lin.share_bazaar(context);
                if(Constant.market == 3) lin.share_myket(context);
            }
        });

        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Constant.market == 1)  lin.gift_googleplay(context);
                if(Constant.market == 2)  lin.gift_bazaar(context);
                if(Constant.market == 3)  lin.gift_myket(context);
            }
        });

    }

}
