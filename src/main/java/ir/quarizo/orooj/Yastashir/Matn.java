/*
 * Shows a screen with a fixed title and HTML text taken from a string resource, plus buttons to go
 * back, share and gift. Constant.market picks which store's share and gift links the Links helper
 * opens and whether the ad label is shown. Any other value leaves the label as the layout sets it
 * and makes both buttons do nothing.
 */
package ir.quarizo.orooj.Yastashir;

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
    Links links = new Links();
    /**
     * Kept as a field so the anonymous click listeners can pass this activity to Links.
     */
    Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);

        getIntent().getExtras();
        Typeface sans=Typeface.createFromAsset(getAssets(),"font/sans.ttf");
        TextView title=(TextView)findViewById(R.id.textView);
        title.setText("ثواب خواندن دعای یستشیر");
        title.setTypeface(sans);

        WebView webview1 = (WebView) findViewById(R.id.webview1);
        webview1.setVerticalScrollBarEnabled(false);
        // The charset in the MIME type lets non-ASCII text in the resource render correctly.
        webview1.loadData(getString(R.string.yastashir),"text/html; charset=utf-8","utf-8");



        ImageView menu=(ImageView)findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu icon works as a back button and leaves the screen as the system back
                // key would.
                onBackPressed();
            }
        });
        // Market 1 shows the ad label. Markets 2 and 3 use INVISIBLE, which hides it but keeps its
        // space in the layout.
        if(Constant.market==1)
            ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if(Constant.market==2){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        }if(Constant.market==3){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        }

        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Constant.market==1)
                    links.share_googleplay(context);
                if(Constant.market==2)
                    links.share_bazaar(context);
                if(Constant.market==3)
                    links.share_myket(context);

            }
        });

        ((ImageView)findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Constant.market==1)
                    links.gift_googleplay(context);
                if(Constant.market==2)
                    links.gift_bazaar(context);
                if(Constant.market==3)
                    links.gift_myket(context);
            }
        });



    }

}
