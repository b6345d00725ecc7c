/*
 * Shows a fixed HTML text from a string resource in a WebView beneath a title drawn with a bundled
 * font, and closes on the menu icon. Constant.market, expected to be 1, 2 or 3, picks both whether
 * the ad label is visible and which store the share and gift icons go to through Links. For any
 * other market value the ad label keeps its layout visibility and both icons do nothing.
 */
package ir.quarizo.orooj.Anaam;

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

    Setting setting= new Setting();
    Links links= new Links();
    Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        getIntent().getExtras();

        Typeface myCustomFont= Typeface.createFromAsset(getAssets(),"font/sans.ttf");
        ((TextView)findViewById(R.id.textView)).setText("پیرامون سوره انعام");
        ((TextView)findViewById(R.id.textView)).setTypeface(myCustomFont);
        WebView w=(WebView)findViewById(R.id.webview1);
        w.setVerticalScrollBarEnabled(false);
        // The MIME type names the charset so the Persian HTML is decoded as UTF-8 rather than a
        // default encoding.
        w.loadData(getString(R.string.anaam),"text/html; charset=utf-8", "utf-8");
        ((ImageView)findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Treats the menu icon as a back button, so the default back behaviour of the
                // activity applies.
                onBackPressed();
            }
        });

        // Only market 1 shows the ad label. Markets 2 and 3 use INVISIBLE, which hides it but
        // still keeps its space in the layout.
        if(Constant.market==1){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }

        if(Constant.market==2) {
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        if(Constant.market==3) {
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks are separate ifs on one value, so at most one share call runs per
                // tap.
                if(Constant.market==1) {
                    links.share_googleplay(context);
                }
                if(Constant.market==2) {
                    links.share_bazaar(context);
                }
                if(Constant.market==3) {
                    links.share_myket(context);
                }
            }
        });

        ((ImageView)findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same market dispatch as the share icon, sending to the matching store's gift
                // action.
                if(Constant.market==1) {
                    links.gift_googleplay(context);
                }
                if(Constant.market==2) {
                    links.gift_bazaar(context);
                }
                if(Constant.market==3) {
                    links.gift_myket(context);
                }
            }
        });
    }
}
