/*
 * Shows a static text page: a title in the bundled sans font above a WebView that renders the
 * rajabiye string resource as HTML, with a menu icon that calls onBackPressed. Constant.market
 * picks the store the screen targets. It sets the ad label's visibility and chooses which Links
 * share or gift method the two icons call. Market values other than 1, 2 or 3 leave the label as
 * laid out and make both icons do nothing.
 */
package ir.quarizo.orooj.Rajabiye;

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
    Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Bundle mybundle = getIntent().getExtras();
        Typeface font = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        ((TextView) findViewById(R.id.textView)).setText("ثواب خواندن زیارت رجبیه");
        ((TextView) findViewById(R.id.textView)).setTypeface(font);
        WebView webview = (WebView) findViewById(R.id.webview1);
        webview.setVerticalScrollBarEnabled(false);
        String summary =getString(R.string.rajabiye);
        // The MIME type and the encoding argument both name utf-8, so the resource's non-Latin
        // text is read as UTF-8.
        webview.loadData(summary, "text/html; charset=utf-8", "utf-8");
        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        // Only market 1 shows the ad label. Markets 2 and 3 set it to INVISIBLE, which hides it
        // but, unlike GONE, keeps its space in the layout.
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
                // Both icons dispatch on the same market value to the matching store's Links
                // method, share here and gift below. Because market holds a single value, at most
                // one of these independent ifs runs.
                if (Constant.market == 1) {
                    lin.share_googleplay(context);
                }
                if (Constant.market == 2) {
                    lin.share_bazaar(context);
                }
                if (Constant.market == 3) {
                    lin.share_myket(context);
                }
            }
        });
        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.market == 1) {
                    lin.gift_googleplay(context);
                }
                if (Constant.market == 2) {
                    lin.gift_bazaar(context);
                }
                if (Constant.market == 3) {
                    lin.gift_myket(context);
                }
            }
        });

    }


}
