/*
 * Shows a static information screen with a title set in a bundled font and an HTML page from a
 * string resource, displayed in a WebView. Constant.market selects whether the ad label is visible
 * at creation and which Links share or gift method runs on each button tap. The menu image goes
 * back to the previous screen. The click listeners use the Links instance and the activity as
 * their context.
 */
package ir.quarizo.orooj.Rabana;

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
        getIntent().getExtras();
        // The asset font is applied only to the title; the page body is styled by its own HTML.
        Typeface font1 = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        TextView title = (TextView) findViewById(R.id.textView);
        title.setText("پیرامون دعای ربنا");
        title.setTypeface(font1);
        WebView webView = (WebView) findViewById(R.id.webview1);
        webView.setVerticalScrollBarEnabled(false);
        // The string resource is treated as UTF-8 HTML; the hidden scrollbar does not prevent
        // scrolling.
        webView.loadData(getString(R.string.rabana), "text/html; charset=utf-8", "utf-8");

        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu icon performs back navigation instead of opening a menu.
                onBackPressed();
            }
        });
        // Value 1 shows the ad label, 2 and 3 make it invisible while keeping its space, and other
        // values keep the layout default.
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
                // The market check happens on each tap; for values other than 1, 2 or 3 neither
                // button does anything.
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
                // The gift button follows the same market mapping as the share button, calling the
                // matching Links gift method.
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
