/*
 * Shows the body of one entry. The header title comes from the "detailtitle" extra. The body comes
 * from Database_mafatih.GetDataDetail, keyed by the int "detail" extra. The body is wrapped
 * between FIRSTSTRING and ENDSTRING and rendered in a WebView. The back, share and gift buttons
 * and the ad label all branch on Constant.market.
 */
package ir.quarizo.orooj.Mafatih;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

public class MafatihDetail extends AppCompatActivity {


    Setting setting=new Setting();
    Links lin=new Links();
    Context context=this;

    /**
     * Opening half of the HTML page: a right-to-left, justified, black-on-white body in a
     * font-face loaded from the app's assets. A line break comes before the body text.
     */
    static String FIRSTSTRING = "<![CDATA[\n" +
            "<html>\n" +
            "<head><style>@font-face{font-family: sans;src: url(\"file:///android_asset/font/sans.ttf\")}</style></head>\n" +
            "<body  dir=\"rtl\" " +
            "style=\"text-align:justify;" +
            "color:black;" +
            "background-color:white;" +
            "font-family: sans;" +
            "font-size:medium;\">\n</br>";
    /**
     * Closes the body and html elements opened by FIRSTSTRING, so the two must wrap the database
     * text in this order.
     */
    static String ENDSTRING = "</br>\n" +
            "</body>\n" +
            "</html>\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mafatih_detail);

        // The starting intent must carry extras. A null Bundle would make the lookups below throw.
        // A missing "detail" key reads as 0 through getInt.
        Bundle extras=getIntent().getExtras();

        ((TextView)findViewById(R.id.textView)).setText(extras.getString("detailtitle"));

        Database_mafatih db=new Database_mafatih(context);

        String data=db.GetDataDetail(extras.getInt("detail"));

        // Writes the whole body text to the log at error level on every open.
        Log.e("detail=>",data);

        WebView web=(WebView)findViewById(R.id.webview1);

        web.setVerticalScrollBarEnabled(false);
        web.loadDataWithBaseURL("file:///android_asset/", FIRSTSTRING + data + ENDSTRING, "text/html", "utf-8", null);



        ((ImageView)findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu icon acts as a back button by delegating to the normal back handling.
                MafatihDetail.this.onBackPressed();
            }
        });

        // Market value 1 shows the ad label. Values 2 and 3 hide it with INVISIBLE, which keeps
        // its space. Any other value leaves the layout's own visibility.
        if(Constant.market==1){

            ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE);

        }

        if(Constant.market==2) {

            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        if(Constant.market==3) {

            ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        ((ImageView)findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one store-specific share method runs for market values 1 to 3. Any other
                // value makes the tap do nothing. The gift button below branches the same way.
                if(Constant.market==1){

                    lin.share_googleplay(context);
                }
                if(Constant.market==2) {

                    lin.share_bazaar(context);
                }
                if(Constant.market==3) {

                    lin.share_myket(context);
                }

            }
        });
        ((ImageView)findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Constant.market==1) {

                    lin.gift_googleplay(context);
                }
                if(Constant.market==2) {

                    lin.gift_bazaar(context);
                }
                if(Constant.market==3) {

                    lin.gift_myket(context);
                }
            }
        });

    }
}
