/*
 * Shows one reading screen: a fixed title in a bundled font, HTML text from a string resource in a
 * WebView, and a back button. Constant.market decides whether the ad label shows and which Links
 * share and gift methods the two icons call.
 */
package ir.quarizo.orooj.joshankabir;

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
	Links lin=new Links();
	/**
	 * Kept as a field so the anonymous click listeners below can hand the activity to Links.
	 */
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matn);

		getIntent().getExtras();

        // The title is the only view given this font.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/sans.ttf");

		TextView titr = (TextView) findViewById(R.id.textView);
		titr.setText("\u062b\u0648\u0627\u0628 \u062e\u0648\u0627\u0646\u062f\u0646 \u062f\u0639\u0627\u06cc \u062c\u0648\u0634\u0646 \u06a9\u0628\u06cc\u0631");
		titr.setTypeface(tf);
		WebView mWebview = (WebView) findViewById(R.id.webview1);
		mWebview.setVerticalScrollBarEnabled(false);
		// The string resource is read as UTF-8 HTML, so markup in it is rendered, not shown as
		// text.
		mWebview.loadData(getString(R.string.joshankabir), "text/html; charset=utf-8", "utf-8");

		ImageView back = (ImageView) findViewById(R.id.menu);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through normal back handling, which by default closes this screen.
				onBackPressed();

			}
		});

		// 1 shows the label, while 2 and 3 hide it with INVISIBLE, which keeps its layout space.
		// Other values leave the layout's visibility.
		if (Constant.market == 1) {
			TextView l = (TextView) findViewById(R.id.ad);
			l.setVisibility(View.VISIBLE);
		}
		if (Constant.market == 2) {
			TextView l = (TextView) findViewById(R.id.ad);
			l.setVisibility(View.INVISIBLE);
		}
		if (Constant.market == 3) {
			TextView l = (TextView) findViewById(R.id.ad);
			l.setVisibility(View.INVISIBLE);
		}

		ImageView social=(ImageView)findViewById(R.id.imageView2);
		social.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Values outside 1 to 3 make this tap do nothing.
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

		ImageView heart=(ImageView)findViewById(R.id.imageView);
		heart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same store mapping as the share icon, here for the gift methods.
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
