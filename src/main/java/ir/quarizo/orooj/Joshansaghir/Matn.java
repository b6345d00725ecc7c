/*
 * Shows a fixed HTML text from a string resource in a WebView, under a heading set in a font
 * loaded from the app's assets, with an image that goes back. The value of Constant.market decides
 * whether the ad label shows. It also decides which share and gift methods of Links the two image
 * buttons call. A market value other than 1, 2 or 3 leaves the label as the layout sets it and
 * makes both buttons do nothing.
 */
package ir.quarizo.orooj.Joshansaghir;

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
     * Holds this activity so the anonymous click listeners can hand it to Links.
     */
    Context context =this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Bundle bundle = getIntent().getExtras();
        // The typeface is loaded once and used only for the heading.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        ((TextView)findViewById(R.id.textView)).setText("ثواب خواندن دعای جوشن صغیر");
        ((TextView)findViewById(R.id.textView)).setTypeface(typeface);
        WebView myWebView = (WebView) findViewById(R.id.webview1);
        myWebView.setVerticalScrollBarEnabled(false);
        // The charset in the MIME type and the encoding argument both say UTF-8, so the non-Latin
        // resource text is decoded correctly.
        String mimeType = "text/html; charset=utf-8";
        String encoding = "utf-8";
        String text =getString(R.string.joshansaghir);
        myWebView.loadData(text, mimeType, encoding);

        ((ImageView)findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu image acts as a back button and runs the default back action.
                onBackPressed();
            }
        });

        // Only market 1 shows the ad label; markets 2 and 3 make it INVISIBLE, so it still takes
        // up its space in the layout.
        if (Constant.market == 1){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }

        if (Constant.market == 2){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        if (Constant.market == 3){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }


        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three checks are separate ifs, but market holds one value, so each tap makes
                // at most one share call.
                if (Constant.market == 1)
                    lin.share_googleplay(context);

                if (Constant.market == 2)
                    lin.share_bazaar(context);

                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });

        ((ImageView)findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same choice as the share button, here for the gift action.
                if (Constant.market == 1)
                    lin.gift_googleplay(context);

                if (Constant.market == 2)
                    lin.gift_bazaar(context);

                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });
    }
}
