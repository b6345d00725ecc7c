/*
 * Sets up a static reading screen in onCreate: a title in an asset typeface, HTML from the
 * sariejabe string resource rendered in a WebView, and back, share and gift buttons.
 * Constant.market is the only outside state. At creation it decides whether the ad label is
 * visible, and on each share or gift tap it chooses which store-specific Links method receives
 * this activity.
 */
package ir.quarizo.orooj.Sariejabe;

import android.content.Context;
import android.content.Intent;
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
	Links links = new Links();
	/**
	 * Stored so the anonymous listeners can pass the activity as a Context to Links.
	 */
	Context context = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matn);
		
		Intent intent=getIntent();
		Bundle bundle_get =intent.getExtras();
		
		Typeface font = Typeface.createFromAsset( getAssets(), "font/sans.ttf" ); 
		TextView title=(TextView)findViewById(R.id.textView);
		title.setText("\u067e\u06cc\u0631\u0627\u0645\u0648\u0646 \u062f\u0639\u0627\u06cc \u0633\u0631\u06cc\u0639 \u0627\u0644\u0627\u062c\u0627\u0628\u0647");
		title.setTypeface(font);
		
		WebView wb_text = (WebView)findViewById(R.id.webview1);
		wb_text.setVerticalScrollBarEnabled(false);
		// loadData gets the HTML directly with the charset declared as utf-8, so the resource's
		// non-Latin characters are decoded as UTF-8.
		wb_text.loadData(getString(R.string.sariejabe),
				"text/html; charset=utf-8", "utf-8");	
		
		
	    ImageView menu = (ImageView)findViewById(R.id.menu);
	    menu.setOnClickListener(new View.OnClickListener() {
	    	@Override
	    	public void onClick(View arg0) {
	    		onBackPressed();
	    	}
	    });
		
	    // Only market 1 shows the ad. Markets 2 and 3 use INVISIBLE, so the label still takes its
	    // layout space. Other values keep the layout's default.
	    if(Constant.market==1)
	    {
	    	TextView ad = (TextView)findViewById(R.id.ad);
	    	ad.setVisibility(View.VISIBLE);
	    }
	    
	    if(Constant.market==2)
	    {
	    	TextView ad = (TextView)findViewById(R.id.ad);
	    	ad.setVisibility(View.INVISIBLE);
	    }
	    if(Constant.market==3)
	    {
	    	TextView ad = (TextView)findViewById(R.id.ad);
	    	ad.setVisibility(View.INVISIBLE);
	    }
		
	    ImageView share = (ImageView) findViewById(R.id.imageView2);
	    share.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Independent checks on a single value, so no more than one share call fires. A
				// market outside 1 to 3 leaves the button inert.
				if(Constant.market==1)
					links.share_googleplay(context);
				if(Constant.market==2)
					links.share_bazaar(context);
				if(Constant.market==3)
					links.share_myket(context);
			}
	    	
	    });
	    
	    ImageView gift = (ImageView) findViewById(R.id.imageView);
	    gift.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {				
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
