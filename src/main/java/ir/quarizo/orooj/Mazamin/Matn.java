/*
 * Shows a fixed title in a font loaded from the app assets and renders the "mazamin" string
 * resource as HTML in a WebView. It then wires a back icon, a share icon and a gift icon. The
 * static Constant.market value decides whether the ad label is visible and which Links method each
 * icon calls. With a market value other than 1, 2 or 3, the ad label keeps its layout default and
 * both icons do nothing when tapped.
 */
package ir.quarizo.orooj.Mazamin;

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

// Activity showing the text from the "mazamin" string resource

public class Matn extends AppCompatActivity {
    Setting setting = new Setting();
    /**
     * One helper serves both the share and gift listeners below.
     */
    Links linkHelper = new Links();
    /**
     * Kept as a field so the anonymous listeners pass the activity itself, not their own "this",
     * to the Links methods.
     */
    Context context = this;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Bundle extras = getIntent().getExtras();
        // This typeface is applied only to the title; the WebView text is not affected.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        // Set title
        TextView textview = (TextView) findViewById(R.id.textView);
        textview.setText("ثواب خواندن دعای عالیه المضامین");
        textview.setTypeface(typeface); // Set font
        // Load content from string resource file
        WebView webview = (WebView) findViewById(R.id.webview1);
        // Only the scrollbar is hidden; the page can still scroll.
        webview.setVerticalScrollBarEnabled(false);
        // The MIME type carries the charset so non-ASCII text in the resource decodes as UTF-8,
        // and the resource text is parsed as HTML markup.
        webview.loadData(getString(R.string.mazamin), "text/html; charset=utf-8", "utf-8");
        ImageView Menu = (ImageView) findViewById(R.id.menu);
        Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon acts as a back button rather than opening a menu.
                onBackPressed();
            }
        });
        // If version for Google Play ...
        if (Constant.market == 1) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        // If version for Bazaar ...
        if (Constant.market == 2) {
            // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        // If version for Myket ...
        if (Constant.market == 3) {
            TextView ad = (TextView) findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        // Set share button
        ImageView btn = (ImageView) findViewById(R.id.imageView2);
        // Each market value maps to exactly one share method.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If version for Google Play ...
                if (Constant.market == 1) {
                    linkHelper.share_googleplay(context);
                }
                // If version for Bazaar ...
                if (Constant.market == 2) {
                    linkHelper.share_bazaar(context);
                }
                // If version for Myket ...
                if (Constant.market == 3) {
                    linkHelper.share_myket(context);
                }
            }
        });
        // Set gift button
        ImageView btn3 = (ImageView) findViewById(R.id.imageView);
        // The gift icon uses the same market dispatch as the share icon.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If version for Google Play ...
                if (Constant.market == 1) {
                    linkHelper.gift_googleplay(context);
                }
                // If version for Bazaar ...
                if (Constant.market == 2) {
                    linkHelper.gift_bazaar(context);
                }
                // If version for Myket ...
                if (Constant.market == 3) {
                    linkHelper.gift_myket(context);
                }
            }
        });
    }

}
