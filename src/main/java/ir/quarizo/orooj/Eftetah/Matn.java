/*
 * Shows a title in the bundled sans font and the HTML text of R.string.eftetah in a WebView, then
 * wires the back, share and gift buttons. Constant.market selects which store's Links methods the
 * buttons call and whether the ad text is shown.
 */
package ir.quarizo.orooj.Eftetah;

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

public class Matn  extends AppCompatActivity {

    Setting setting = new Setting();
    Links lin=new Links();
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        Typeface face=Typeface.createFromAsset(getAssets(),"font/sans.ttf");
        ((TextView) findViewById(R.id.textView)).setText("ثواب خواندن دعای افتتاح");
        ((TextView) findViewById(R.id.textView)).setTypeface(face);
        WebView web = (WebView) findViewById(R.id.webview1);
        web.setVerticalScrollBarEnabled(false);
        String html = getString(R.string.eftetah);
        // The charset in the MIME type makes the WebView read the Persian HTML as UTF-8.
        web.loadData(html, "text/html; charset=utf-8", "utf-8");

        ((ImageView) findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // These are separate ifs, but market holds one value, so at most one branch runs. For any
        // value other than 1, 2 or 3, the ad view keeps the visibility set in the layout.
        if(Constant.market==1)
        {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if(Constant.market==2)
        {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3)
        {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        ((ImageView) findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Share goes through the Links method for the store in Constant.market. Any value
                // other than 1 to 3 makes the button do nothing.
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
            public void onClick(View v) {
                // The gift button picks its store the same way as the share button, and it is also
                // a no-op for an unknown market value.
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
