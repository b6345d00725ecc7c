/*
 * Shows one fixed text screen. onCreate inflates activity_matn, puts a Persian title on textView
 * in the sans.ttf asset font, and renders the HTML held in the mojir string resource inside a
 * WebView. Three image buttons are wired up: menu goes back, imageView2 shares, and imageView
 * opens a gift action. The share and gift actions go through Links helpers chosen by the static
 * Constant.market value, which also decides whether the ad text is shown.
 */
package ir.quarizo.orooj.Mojir;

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
     * Holds the activity itself so the anonymous click listeners below can pass a Context; inside
     * those listeners, this would mean the listener, not the activity.
     */
    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The font is loaded from the app's assets on each onCreate, and createFromAsset throws if
        // the path is missing under assets.
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"font/sans.ttf");
        this.<TextView>findViewById(R.id.textView).setText("ثواب خواندن دعای مجیر");
        this.<TextView>findViewById(R.id.textView).setTypeface(typeFace);
        WebView mywebview = this.<WebView>findViewById(R.id.webview1);
        mywebview.setVerticalScrollBarEnabled(false);
        String basestring= getString(R.string.mojir);
        // The resource string is passed as inline HTML with UTF-8 named explicitly, so the Persian
        // text decodes with that charset.
        mywebview.loadData(basestring, "text/html; charset=utf-8", "utf-8");
        this.<ImageView>findViewById(R.id.menu).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // Market 1 shows the ad view, and markets 2 and 3 hide it while keeping its space
        // (INVISIBLE, not GONE). Any other value leaves the visibility set in the layout.
        if(Constant.market==1)this.<TextView>findViewById(R.id.ad).setVisibility(View.VISIBLE);
        if(Constant.market==2)this.<TextView>findViewById(R.id.ad).setVisibility(View.INVISIBLE);
        if(Constant.market==3)this.<TextView>findViewById(R.id.ad).setVisibility(View.INVISIBLE);

        this.<ImageView>findViewById(R.id.imageView2).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the share helper whose name matches the market value is called; for
                        // a value outside 1 to 3, the tap does nothing.
                        if (Constant.market == 1)
                             lin.share_googleplay(context);
                        if (Constant.market == 2)
                            lin.share_bazaar(context);
                        if (Constant.market == 3)
                            lin.share_myket(context);
                    }
                }
        );
        this.<ImageView>findViewById(R.id.imageView).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This uses the same market dispatch as the share button, here calling the
                        // gift helpers instead.
                        if (Constant.market == 1)
                             lin.gift_googleplay(context);
                        if (Constant.market == 2)
                            lin.gift_bazaar(context);
                        if (Constant.market == 3)
                            lin.gift_myket(context);
                    }
                }
        );  }
}
