/*
 * Shows a screen with a fixed heading in the bundled sans font and a WebView filled from the HTML
 * string resource R.string.ankabut. The back icon closes the screen through onBackPressed. The
 * value of Constant.market decides three things: whether the ad label is shown, and which Links
 * share and gift methods the two icons call. The values 1, 2 and 3 each choose one store.
 */
package ir.quarizo.orooj.Ankabut;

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
   Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matn);
        getIntent().getExtras();
        final Typeface tf = Typeface.createFromAsset(getAssets(), "font/sans.ttf");
        ((TextView)findViewById(R.id.textView)).setText("پیرامون سوره عنکبوت");
        ((TextView)findViewById(R.id.textView)).setTypeface(tf);
        WebView webview1 =(WebView)findViewById(R.id.webview1);
        webview1.setVerticalScrollBarEnabled(false);
        // loadData treats the resource as inline HTML, and the utf-8 charset in both the MIME type
        // and the encoding argument tells the WebView how to read the string's characters.
        webview1.loadData(getString(R.string.ankabut),"text/html; charset=utf-8","utf-8");
        ((ImageView)findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Matn.this. onBackPressed ();
            }
        });
	    // Only the values 1 to 3 are handled here; any other market value leaves the ad label with
	    // the visibility set in the layout.
	    if(Constant.market==1)
	    {
	    	((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);
	    }
	    if(Constant.market==2)
	    {
	    	((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
	    }
	    if(Constant.market==3)
	    {
	    	((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
	    }
        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
	            // These are separate ifs rather than else-ifs, but market holds one value, so at
	            // most one branch runs; any other value makes the icon do nothing.
	            if(Constant.market==1)
	            {
		            lin.share_googleplay(context);
	            }
	            if(Constant.market==2)
	            {
		            lin.share_bazaar(context);
	            }
	            if(Constant.market==3)
	            {
		            lin.share_myket(context);
	            }

            }
        });
        ((ImageView)findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
	            // This is the same market switch as the share icon, but it calls the gift links
	            // instead.
	            if(Constant.market==1)
	            {
		            lin.gift_googleplay(context);
	            }
	            if(Constant.market==2)
	            {
		            lin.gift_bazaar(context);
	            }
	            if(Constant.market==3)
	            {
		            lin.gift_myket(context);
	            }

            }
        });
    }
    
    }
