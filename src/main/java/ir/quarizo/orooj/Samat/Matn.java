/*
 * Builds a fixed reading screen: a title in a typeface loaded from assets, HTML body text from the
 * samat string resource shown in a WebView, and back, share and gift buttons. All setup runs once
 * in onCreate. The only shared state read here is Constant.market. It is checked at creation to
 * set the ad label's visibility, and again on every share or gift tap to choose the Links method
 * for one of three stores.
 */
package ir.quarizo.orooj.Samat;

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
	 * Kept as a field so the anonymous click listeners below can hand the activity to Links.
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
		title.setText("\u062b\u0648\u0627\u0628 \u062e\u0648\u0627\u0646\u062f\u0646 \u062f\u0639\u0627\u06cc \u0633\u0645\u0627\u062a");
		title.setTypeface(font);
		
		WebView wb_text = (WebView)findViewById(R.id.webview1);
		wb_text.setVerticalScrollBarEnabled(false);
		// The HTML is passed inline with an explicit utf-8 charset, so the non-Latin text in the
		// resource is decoded as UTF-8.
		wb_text.loadData(getString(R.string.samat),
				"text/html; charset=utf-8", "utf-8");	
		
		
	    ImageView menu = (ImageView)findViewById(R.id.menu);
	    menu.setOnClickListener(new View.OnClickListener() {
	    	@Override
	    	public void onClick(View arg0) {
	    		onBackPressed();
	    	}
	    });
		
	    // Market 1 shows the ad label. Markets 2 and 3 hide it with INVISIBLE, which keeps its
	    // space in the layout. Any other value leaves the visibility set by the layout.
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
				// These are separate ifs, but market holds one value, so at most one Links call
				// runs. An unmatched value makes the tap do nothing.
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
