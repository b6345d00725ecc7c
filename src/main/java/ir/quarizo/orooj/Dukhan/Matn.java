/*
 * Shows a fixed informational page about Surah Dukhan: a title in a font loaded from the app's
 * assets, plus HTML text from a string resource shown in a WebView. It also wires the toolbar
 * icons. The menu icon goes back. The share and gift icons call the Links method for whichever
 * store Constant.market selects (1, 2 or 3). The same market value decides whether the ad view is
 * shown.
 */
package ir.quarizo.orooj.Dukhan;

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
     * Held in a field so the anonymous click listeners below can pass the activity to Links.
     */
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        // The extras are fetched but never read, so this screen shows the same content however it
        // is started.
        getIntent().getExtras();
       Typeface  tf = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        TextView textView = (TextView) findViewById(R.id.textView);
        textView.setText("پیرامون سوره دخان");
        textView.setTypeface(tf);
        WebView webView=(WebView)findViewById(R.id.webview1);
        webView.setVerticalScrollBarEnabled(false);
        // The MIME type declares UTF-8 so the non-ASCII text in the resource is decoded correctly.
        webView.loadData(getString(R.string.dukhan), "text/html; charset=utf-8", "utf-8");

        ImageView menu=(ImageView)findViewById(R.id.menu);
      menu.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The menu icon acts as a back button.
              onBackPressed();
          }
      });

        // Only market 1 shows the ad. Markets 2 and 3 make it INVISIBLE, so it still keeps its
        // layout space. Any other value leaves the visibility set in the layout.
        if (Constant.market == 1) {

            findViewById(R.id.ad).setVisibility(View.VISIBLE);

        }
        if (Constant.market == 2) {
            findViewById(R.id.ad).setVisibility(View.INVISIBLE);

        }
        if (Constant.market == 3) {

            findViewById(R.id.ad).setVisibility(View.INVISIBLE);

        }
        ImageView img = (ImageView) findViewById(R.id.imageView2);

        // If Constant.market is not 1, 2 or 3, tapping does nothing.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        ImageView img2 = (ImageView) findViewById(R.id.imageView);

        img2.setOnClickListener(new View.OnClickListener() {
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
