/*
 * Shows a menu of five sections that each open SubMafatih with a section number from 1 to 5 and a
 * title. Every section click and the buy icon read setting.ReadPreference(context, KeyShared(6),
 * 0, "coloring"). Only a result of 1 opens the section or shows the toast; any other value opens
 * the payment dialog, whose confirm button starts BuyApp. onResume reads the same value again to
 * hide or show five cr icons, so they follow any change made while another screen was in front.
 * Share, gift and ad visibility follow Constant.market, as on the other screens.
 */
package ir.quarizo.orooj.Mafatih;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.quarizo.orooj.BuyApp;
import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

public class Mafatih extends AppCompatActivity {
    /**
     * Holds the activity as a Context for the listeners, the Setting reads and the dialog.
     */
    Context context=this;
    Links lin=new Links();
    Setting setting=new Setting();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mafatih);
        // This listener is later replaced in showView() by one on the same view that also calls
        // Vibre, and the later setOnClickListener is the one that stays.
        ImageView menu=(ImageView)findViewById(R.id.ic_menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tv=(TextView)findViewById(R.id.textView);
        tv.setText("مفاتیح الجنان"); //assign the Text to title
        showView();
    }
    /**
     * A value of exactly 1 hides the five cr icons with INVISIBLE, and any other value shows them.
     * The method runs from onResume, so it runs after onCreate and on every return to this screen.
     */
    private  void CheckIconPardakht(){
        int q=setting.ReadPreference(context,setting.KeyShared(6),0,"coloring");
        if (q==1){
            ImageView pardakht2=(ImageView)findViewById(R.id.cr2);
            pardakht2.setVisibility(View.INVISIBLE);

            ImageView pardakht4=(ImageView)findViewById(R.id.cr4);
            pardakht4.setVisibility(View.INVISIBLE);

            ImageView pardakht5=(ImageView)findViewById(R.id.cr5);
            pardakht5.setVisibility(View.INVISIBLE);

            ImageView pardakht6=(ImageView)findViewById(R.id.cr6);
            pardakht6.setVisibility(View.INVISIBLE);

            ImageView pardakht7=(ImageView)findViewById(R.id.cr7);
            pardakht7.setVisibility(View.INVISIBLE);

        }else {
            ImageView pardakht2=(ImageView)findViewById(R.id.cr2);
            pardakht2.setVisibility(View.VISIBLE);

            ImageView pardakht4=(ImageView)findViewById(R.id.cr4);
            pardakht4.setVisibility(View.VISIBLE);

            ImageView pardakht5=(ImageView)findViewById(R.id.cr5);
            pardakht5.setVisibility(View.VISIBLE);

            ImageView pardakht6=(ImageView)findViewById(R.id.cr6);
            pardakht6.setVisibility(View.VISIBLE);

            ImageView pardakht7=(ImageView)findViewById(R.id.cr7);
            pardakht7.setVisibility(View.VISIBLE);
        }
    }
    private void showView(){
        // SubMafatih receives the section number under the key "mafatih" and the display title
        // under "name". The sections below use numbers 2 to 5 the same way.
        RelativeLayout m_adiyeh=(RelativeLayout)findViewById(R.id.m_adiyeh);
        m_adiyeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is read again on each click and not cached, so a change made elsewhere
                // takes effect on the next tap.
                if (setting.ReadPreference(context,setting.KeyShared(6),0,"coloring")==1){
                    Intent i=new Intent(context,SubMafatih.class);
                    i.putExtra("mafatih",1);
                    i.putExtra("name","ادعیه");
                    startActivity(i);
                }else
                    DialogPardakht();

            }
        });

        RelativeLayout m_amal=(RelativeLayout)findViewById(R.id.m_amal);
        m_amal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context,setting.KeyShared(6),0,"coloring")==1){
                    Intent i=new Intent(context,SubMafatih.class);
                    i.putExtra("mafatih",2);
                    i.putExtra("name","اعمال");
                    startActivity(i);
                }else
                    DialogPardakht();
            }
        });

        RelativeLayout m_ziyarat=(RelativeLayout)findViewById(R.id.m_ziyarat);
        m_ziyarat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context,setting.KeyShared(6),0,"coloring")==1){
                    Intent i=new Intent(context,SubMafatih.class);
                    i.putExtra("mafatih",3);
                    i.putExtra("name","زیارات");
                    startActivity(i);
                }else
                    DialogPardakht();
            }
        });

        RelativeLayout m_molhagh=(RelativeLayout)findViewById(R.id.m_molhagh);
        m_molhagh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context,setting.KeyShared(6),0,"coloring")==1){

                    Intent i=new Intent(context,SubMafatih.class);
                    i.putExtra("mafatih",4);
                    i.putExtra("name","ملحقات");
                    startActivity(i);
                }else
                    DialogPardakht();

            }
        });

        RelativeLayout m_baghiyat=(RelativeLayout)findViewById(R.id.m_baghiyat);
        m_baghiyat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (setting.ReadPreference(context,setting.KeyShared(6),0,"coloring")==1){
                    Intent i=new Intent(context,SubMafatih.class);
                    i.putExtra("mafatih",5);
                    i.putExtra("name","باقیات الصالحات");
                    startActivity(i);
                }else
                    DialogPardakht();

            }
        });
        // Market 1 shows the ad label, markets 2 and 3 hide it but keep its space, and any other
        // value keeps the layout's setting.
        if (Constant.market==1){
            TextView ad=(TextView)findViewById(R.id.ad);
            ad.setVisibility(View.VISIBLE);
        }
        if (Constant.market==2){
            TextView ad=(TextView)findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }
        if (Constant.market==3){
            TextView ad=(TextView)findViewById(R.id.ad);
            ad.setVisibility(View.INVISIBLE);
        }


        ImageView ic_share=(ImageView)findViewById(R.id.ic_share);
        ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibre runs on every tap, before the market check, so it still runs when no
                // market matches.
                setting.Vibre(context);
                if (Constant.market==1){
                    lin.share_googleplay(context);
                }
                if (Constant.market==2){
                    lin.share_bazaar(context);
                }
                if (Constant.market==3){
                    lin.share_myket(context);
                }
            }
        });
        ImageView gift=(ImageView)findViewById(R.id.imageView);
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same vibrate-then-dispatch order as share, with the gift helpers of
                // Links.
                setting.Vibre(context);
                if (Constant.market==1){
                    lin.gift_googleplay(context);
                }
                if (Constant.market==2){
                    lin.gift_bazaar(context);
                }
                if (Constant.market==3){
                    lin.gift_myket(context);
                }
            }
        });
        // Replaces the listener set in onCreate, so going back now also calls Vibre.
        ImageView ic_menu=(ImageView)findViewById(R.id.ic_menu);
        ic_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                onBackPressed();
            }
        });
        // The buy icon uses the same check: a value of 1 shows a toast, and any other value shows
        // the payment dialog.
        ImageView buy_app=(ImageView)findViewById(R.id.ic_buy);
        buy_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if (setting.ReadPreference(context,setting.KeyShared(6),0,"coloring")==1){
                    Toast.makeText(context,"نسخه کامل برنامه در اختیار شماست.",Toast.LENGTH_SHORT).show();
                }else
                    DialogPardakht();
            }
        });
    }
    /**
     * Builds a new dialog on each call. With setCancelable(false), the back key and outside
     * touches do not close it, so only the two buttons dismiss it.
     */
    private void DialogPardakht(){
        final Dialog d=new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_pardakht);
        d.setCancelable(false);

        WebView email=(WebView) d.findViewById(R.id.webpardakht);
        email.setVerticalScrollBarEnabled(false);
        // Loads the HTML text from R.string.pardakhttext with the UTF-8 type, as Matn does for its
        // text.
        email.loadData(getString(R.string.pardakhttext), "text/html; charset=utf-8", "utf-8");

        Button cancel=(Button)d.findViewById(R.id.btncancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        Button pardakht=(Button)d.findViewById(R.id.btnpardakht);
        pardakht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts BuyApp with the extra "vaziyat" set to 1, then dismisses the dialog so it
                // is gone when the user comes back.
                Intent i=new Intent(context,BuyApp.class);
                i.putExtra("vaziyat",1);
                startActivity(i);
                d.dismiss();
            }
        });
        d.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates the icons on every resume, including when the user comes back from BuyApp.
        CheckIconPardakht();
    }
}
