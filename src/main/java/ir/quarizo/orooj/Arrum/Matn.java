/*
 * Shows a screen whose title is set in a font loaded from assets and whose body is HTML from the
 * arrum string resource, shown in a WebView. Constant.market controls three things: whether the ad
 * label is visible, and which Links methods the share and gift buttons call. Values 1, 2 and 3
 * pick the Google Play, Bazaar and Myket methods. For any other value the ad label keeps its
 * layout visibility and both buttons do nothing.
 */
package ir.quarizo.orooj.Arrum;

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
    Links lin= new Links();
    /**
     * Kept so the anonymous click listeners below can pass this activity to Links.
     */
    Context context =this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        getIntent().getExtras();

        // The path is relative to the assets folder, and the font is loaded again on every
        // onCreate.
        Typeface yekan = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

        TextView textView = (TextView)findViewById(R.id.textView);
        textView.setText("پیرامون سوره الروم");
        textView.setTypeface(yekan);

        WebView wv = (WebView)findViewById(R.id.webview1);
        wv.setVerticalScrollBarEnabled(false);
        String text = getString(R.string.arrum);
        // The charset in the MIME type lets the Persian HTML text render as UTF-8.
        wv.loadData(text, "text/html; charset=utf-8", "utf-8");

        ImageView new_back = (ImageView)findViewById(R.id.menu);
        new_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the normal back behaviour, which finishes this activity unless something
                // else handles back.
                onBackPressed();
            }
        });

        // Only market 1 shows the ad label; markets 2 and 3 hide it with INVISIBLE, so its space
        // in the layout is kept.
        if (Constant.market ==1){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if (Constant.market ==2){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market ==3){
            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        ImageView share = (ImageView)findViewById(R.id.imageView2);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three checks are exclusive, so at most one store's share link opens per tap.
                if (Constant.market ==1){
                    lin.share_googleplay(context);
                }
                if (Constant.market ==2){
                    lin.share_bazaar(context);
                }
                if (Constant.market ==3){
                    lin.share_myket(context);
                }
            }
        });

        ImageView gift = (ImageView)findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.market ==1){
                    lin.gift_googleplay(context);
                }
                if (Constant.market ==2){
                    lin.gift_bazaar(context);
                }
                if (Constant.market ==3){
                    lin.gift_myket(context);
                }
            }
        });


    }
}
