/*
 * Shows one fixed text page. A literal Persian heading is set in the asset font sans.ttf, and the
 * HTML body from the string resource mashmol is rendered in a WebView. The back, share and gift
 * buttons and the ad label's visibility branch on Constant.market. Nothing here reads a database
 * or any intent value.
 */
package ir.quarizo.orooj.Mashmol;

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
    Links lin=new Links();
    Context context=this;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);

        getIntent().getExtras();

        // The asset typeface is applied only to the header TextView. The WebView body is not
        // styled with it.
        Typeface typeface=Typeface.createFromAsset(getAssets(),"font/sans.ttf");

        ((TextView)findViewById(R.id.textView)).setText("ثواب خواندن دعای مشلول");

        ((TextView)findViewById(R.id.textView)).setTypeface(typeface);

        WebView web=(WebView)findViewById(R.id.webview1);

        web.setVerticalScrollBarEnabled(false);
        // loadData takes the charset in the MIME type so non-ASCII text decodes as UTF-8. It is
        // given no base URL, unlike the asset-based load in MafatihDetail.
        web.loadData(getString(R.string.mashmol), "text/html; charset=utf-8", "utf-8");



       ((ImageView)findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu icon acts as a back button.
                Matn.this.onBackPressed();
            }
        });

        // Market value 1 shows the ad label, and values 2 and 3 hide it while keeping its space.
        // Any other value leaves the layout default.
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
            public void onClick(View v) {
                // Only market values 1 to 3 map to a share method. Other values make the tap do
                // nothing, and the gift handler below follows the same rule.
                if(Constant.market==1){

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
            public void onClick(View v) {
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
