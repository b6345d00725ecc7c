/*
 * Shows one record from the Database_namaz store, chosen by the int extra "namaz". The record's
 * first string becomes the header text, and its second is wrapped in an HTML page with
 * right-to-left text and an asset font, then rendered in a WebView. showview then wires up the
 * toolbar: back, share and gift. The share and gift targets are chosen by Constant.market (1, 2 or
 * 3), and the buy icon is hidden.
 */
package ir.quarizo.orooj;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Database_namaz;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

public class NamazMatn extends AppCompatActivity {
    Database_namaz db;
    Bundle extras;
    Vibrator vib;
    Setting setting = new Setting();
    Links lin = new Links();
    Context context = this;
    /**
     * Page prefix that declares the asset font as family "sans" and sets right-to-left, justified
     * body text. data[1] goes between this and ENDSTRING, so the record text is read as HTML
     * markup, not escaped text.
     */
    static String FIRSTSTRING = "<![CDATA[\n" +
            "<html>\n<head><style>@font-face{font-family: sans;" +
            "src: url(\"file:///android_asset/font/sans.ttf\")}</style></head>\n" +
            "<body  dir=\"rtl\" style=\"text-align:justify;" +
            "color:black;background-color:white;font-family: sans;" +
            "font-size:medium;\">\n</br>";
    static String ENDSTRING = "</br>\n</body>\n</html>\n";
    String[] data = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namaz_matn);
        db = new Database_namaz(context);
        // useable() is called on the store before any read, so keep it ahead of GetData.
        db.useable();
        extras = getIntent().getExtras();
        // getInt returns 0 when the key is absent from the extras.
        int id = extras.getInt("namaz");
        // Index 0 of the returned array is shown as the title and index 1 as the WebView body.
        data = db.GetData(id);
        TextView text = (TextView) findViewById(R.id.textView);
        text.setText(data[0]);

        WebView myWebView = (WebView) findViewById(R.id.webview1);
        myWebView.setVerticalScrollBarEnabled(false);
        String FinalText = FIRSTSTRING + data[1] + ENDSTRING;
        // The encoding is given so Persian text decodes as UTF-8, and the asset base URL lets the page read the font.
        myWebView.loadDataWithBaseURL("file:///android_asset/", FinalText, "text/html", "utf-8", null);
        showview();
    }

    private void showview() {
        ImageView back = (ImageView) findViewById(R.id.ic_menu);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NamazMatn.this.onBackPressed();
            }
        });

        // Only market 1 shows the ad text. Markets 2 and 3 hide it but keep its space (INVISIBLE,
        // not GONE), and any other value leaves the layout's own visibility.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        if (Constant.market == 2)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        if (Constant.market == 3)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);


        ImageView share = (ImageView) findViewById(R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibrates first, then opens the share action for market 1, 2 or 3; any other
                // value does nothing after the vibration.
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.share_googleplay(context);
                if (Constant.market == 2)
                    lin.share_bazaar(context);
                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });

        ImageView donate = (ImageView) findViewById(R.id.imageView);
        donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });

        ImageView buy = (ImageView) findViewById(R.id.ic_buy);
        // The buy icon is hidden on this screen in every case.
        buy.setVisibility(View.INVISIBLE);

    }
}
