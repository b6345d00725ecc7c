/*
 * Shows a screen with a fixed title and an HTML body from the adile string resource in a WebView,
 * plus back, share and gift buttons. onCreate wires everything once after inflating activity_matn.
 * Constant.market decides the ad label's visibility at creation. It is read again on each click to
 * choose which Links method the share and gift buttons call. Clicks call Links directly, with no
 * preference lookup or vibration.
 */
package ir.quarizo.orooj.Adile;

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
    /**
     * Kept as a field so the anonymous listeners can hand the activity to Links.
     */
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);


        Bundle bundle=getIntent().getExtras();


        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        TextView tx=(TextView) findViewById(R.id.textView);
        tx.setText("ثواب خواندن دعای عدیله");

        tx.setTypeface(myTypeface);
        WebView wv=(WebView)findViewById(R.id.webview1);
        wv.setVerticalScrollBarEnabled(false);
        String data=getString(R.string.adile);

        // The charset in the MIME type makes the WebView decode the resource's non-Latin text as
        // UTF-8.
        wv.loadData(data, "text/html; charset=utf-8", "utf-8");
        ImageView menu=(ImageView)findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key, so the screen closes unless something else
                // handles back.
                onBackPressed();
            }
        });

        // Market 1 shows the ad label, and markets 2 and 3 hide it while keeping its space. Any
        // other value keeps the layout's own visibility.
        if(Constant.market==1){

            ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if(Constant.market==2){

            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3){

            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        ImageView share=(ImageView)findViewById(R.id.imageView2);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The market value chosen when the click happens picks the store-specific share
                // link. A value outside 1 to 3 makes the click do nothing.
                if(Constant.market==1){

                    lin.share_googleplay(context);
                }

                if(Constant.market==2){

                    lin.share_bazaar(context);
                }

                if(Constant.market==3){

                    lin.share_myket(context);
                }



            }
        });


        ImageView gift=(ImageView)findViewById(R.id.imageView);

        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gift works the same way as share: one Links method per market value, and nothing
                // for values outside 1 to 3.
                if(Constant.market==1){

                    lin.gift_googleplay(context);
                }

                if(Constant.market==2){

                    lin.gift_bazaar(context);
                }

                if(Constant.market==3){

                    lin.gift_myket(context);
                }
            }
        });
    }
}
