/*
 * Shows a screen with a fixed title and an HTML body taken from the mazamin string resource,
 * rendered in a WebView, with back, share and gift buttons. onCreate builds everything once: it
 * inflates the layout, sets the title font from an asset, loads the HTML, and uses Constant.market
 * to set the ad label's visibility. Constant.market is read again on every click to pick the share
 * or gift target. Share and gift clicks vibrate for 30 ms first when the "vibre" preference reads
 * 1 and vib is non-null.
 */
package ir.quarizo.orooj.Abohamze;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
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
    Vibrator vib;
    /**
     * Store name passed to Setting.ReadPreference when the click handlers look up the "vibre"
     * value.
     */
    private final String name="mazamin";
    Links lin=new Links();
    /**
     * The activity is kept as a Context field so the anonymous click listeners can pass it to
     * Setting and Links.
     */
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        WebView wv=(WebView)findViewById(R.id.webview1);
        Bundle bundle=getIntent().getExtras();


        // createFromAsset throws if the font file is absent from the assets, which would stop
        // onCreate before any view is wired.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        TextView tx=(TextView) findViewById(R.id.textView);
        tx.setText("پیرامون دعای عالیه المضامین");

        tx.setTypeface(myTypeface);
        wv.setVerticalScrollBarEnabled(false);
        String data=getString(R.string.mazamin);

        // The charset in the MIME type makes the WebView decode the resource's non-Latin text as
        // UTF-8.
        wv.loadData(data, "text/html; charset=utf-8", "utf-8");
        ImageView menu=(ImageView)findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only market 1 shows the ad label. Markets 2 and 3 hide it but keep its space, and any
        // other value leaves the visibility set in the layout.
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
                // Vibration needs both the saved flag equal to 1 and a non-null vib; otherwise the
                // click goes straight to sharing.
                if(setting.ReadPreference(context,"vibre",1,name)==1 && vib!=null){
                    vib.vibrate(30);}
                // Each market value routes to its own Links share method. A value outside 1 to 3
                // makes the click do nothing beyond the optional vibration.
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
                if(setting.ReadPreference(context,"vibre",1,name)==1 && vib!=null){
                    vib.vibrate(30);}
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
