/*
 * Shows a fixed title in an asset font above an HTML string resource loaded into a WebView, and
 * wires the screen's image buttons. The menu icon goes back, and the other two icons call a share
 * or a gift method on a Links instance. Constant.market picks which Links method runs and whether
 * the ad label is shown.
 */
package ir.quarizo.orooj.Arrahman;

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
     * Holds the activity itself so the anonymous click listeners below can pass it to the Links
     * methods.
     */
    Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        // The returned extras are discarded, so nothing passed in the intent affects this screen.
        getIntent().getExtras();

        Typeface sans= Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        TextView tvt=(TextView)findViewById(R.id.textView);
        tvt.setText("پیرامون سوره الرحمان");
        tvt.setTypeface(sans);

        WebView wv=(WebView)findViewById(R.id.webview1);
        wv.setVerticalScrollBarEnabled(false);
        // The MIME type names UTF-8 so the resource's non-ASCII text is decoded correctly.
        wv.loadData(getString(R.string.arrahman),"text/html; charset=utf-8", "utf-8");

        ImageView ivmenu=(ImageView) findViewById(R.id.menu);
        ivmenu.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Value 1 shows the ad label, while 2 and 3 hide it but keep its layout space (INVISIBLE);
        // any other value leaves the layout's own visibility.
        if (Constant.market==1)
            ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market==2)
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market==3)
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks are independent ifs, so a market value outside 1–3 makes this click
                // do nothing.
                if (Constant.market==1)
                    lin.share_googleplay(context);
                if (Constant.market==2)
                    lin.share_bazaar(context);
                if (Constant.market==3)
                    lin.share_myket(context);
            }
        });
        ((ImageView)findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.market==1)
                    lin.gift_googleplay(context);
                if (Constant.market==2)
                    lin.gift_bazaar(context);
                if (Constant.market==3)
                    lin.gift_myket(context);
            }
        });
    }
}
