/*
 * Shows a fixed title in a font loaded from assets, with an HTML string resource rendered in a
 * WebView beneath it. The integer Constant.market selects, by the values 1, 2 and 3, whether the
 * ad label shows and which Links helper the share and gift images call. Tapping the menu image
 * goes back.
 */
package ir.quarizo.orooj.Amir;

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
    Setting setting=new Setting();
    Links lin = new Links();
    /**
     * Kept as a field because inside the anonymous click listeners `this` is the listener, not the
     * activity that the Links helpers need.
     */
    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        getIntent().getExtras();
        // The font is read from assets on every onCreate and applied only to the title view.
        Typeface tf=Typeface.createFromAsset(getAssets(),"font/sans.ttf");
        ((TextView)findViewById(R.id.textView)).setText("ثواب خواندن مناجات امیر المومنین");
        ((TextView)findViewById(R.id.textView)).setTypeface(tf);

        WebView webView=(WebView)findViewById(R.id.webview1);
        webView.setVerticalScrollBarEnabled(false);
        // The MIME type and encoding both name UTF-8 so that non-ASCII text in the resource
        // renders correctly.
        webView.loadData(getString(R.string.amir),"text/html; charset=utf-8", "utf-8");

        ((ImageView)findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Only market 1 shows the ad label; 2 and 3 hide it, and any other value leaves the
        // layout's default visibility.
        if(Constant.market==1){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if(Constant.market==2){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each market value calls exactly one store's share helper; a value outside 1 to 3
                // makes the tap do nothing.
                if(Constant.market==1) {
                    lin.share_googleplay(context);
                }
                if(Constant.market==2) {
                    lin.share_bazaar(context);
                }
                if(Constant.market==3) {
                    lin.share_myket(context);
                }
            }
        });
        ((ImageView)findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gift image uses the same market-to-store mapping as the share image.
                if(Constant.market==1) {
                    lin.gift_googleplay(context);
                }
                if(Constant.market==2) {
                    lin.gift_bazaar(context);
                }
                if(Constant.market==3) {
                    lin.gift_myket(context);
                }
            }
        });
    }
}
