/*
 * Builds a menu screen whose rows start other activities. Most rows open freely, but the Arafe row
 * opens only when a stored lock flag reads 1. The flag is read through Setting.KeyShared(6) and
 * Setting.ReadPreference each time it matters, so a change made in another screen, such as BuyApp,
 * shows up on the next click or resume. When the flag is not 1, the gated row and the buy icon
 * open DialogPardakht, whose buttons lead to BuyApp. Constant.market decides whether the ad label
 * shows and which Links helpers the share and gift icons call.
 */
package ir.quarizo.orooj;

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

import ir.quarizo.orooj.liveall.BaseActivity;
import ir.quarizo.orooj.liveall.Utils.AppAssistant;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

public class Moharam extends AppCompatActivity {
    /**
     * Helpers shared by the click handlers below; context is the activity itself, so intents,
     * toasts and the dialog are built against this screen.
     */
    Setting setting=new Setting();
    Context context=this;
    Links lin=new Links();
    AppAssistant appAssistant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moharam);

        appAssistant=new AppAssistant(getBaseContext());

        // The menu icon works as a back button and closes this screen through the normal back
        // path.
        ImageView cmdMenu= findViewById(R.id.ic_menu);
        cmdMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The progress view from the layout is hidden at once, because nothing in onCreate waits
        // on work that would need it.
        View view= findViewById(R.id.progress);
        view.setVisibility(View.GONE);
        // Click wiring happens once here; the marker icons are refreshed separately in onResume.
        showView();
    }

    /**
     * Sets all five marker icons to invisible, then shows cr3 again only when the flag is not 1. A
     * stored 0 leaves cr3 visible and the other four hidden, while 1 leaves all five hidden.
     */
    private void CheckIconPardakht(){
        ImageView cr1= findViewById(R.id.cr1);
        ImageView cr2= findViewById(R.id.cr2);
        ImageView cr3= findViewById(R.id.cr3);
        ImageView cr4= findViewById(R.id.cr4);
        ImageView cr5= findViewById(R.id.cr5);
        cr1.setVisibility(View.INVISIBLE);cr2.setVisibility(View.INVISIBLE);cr3.setVisibility(View.INVISIBLE);
        cr4.setVisibility(View.INVISIBLE);cr5.setVisibility(View.INVISIBLE);
        String fTag2 = setting.KeyShared(6);
        int fLock = setting.ReadPreference(context, fTag2, 0, "coloring");//0 is for locked forms   1 is for unlocked forms
        // Any value other than 1 counts as locked, not only 0.
        if(fLock == 1){
            cr3.setVisibility(View.INVISIBLE);
        }else {
            cr3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the ad label and the remaining click handlers. The three market checks are separate
     * ifs, so a Constant.market outside 1 to 3 matches none of them.
     */
    private void showView(){
        // Only market 1 shows the ad label. Markets 2 and 3 make it INVISIBLE, which still keeps
        // its space in the layout. Any other value leaves whatever visibility the layout gives it.
        if(Constant.market==1){
            TextView adv=findViewById(R.id.ad);
            adv.setVisibility(View.VISIBLE);
        }
        if(Constant.market==2){
            TextView adv=findViewById(R.id.ad);
            adv.setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3){
            TextView adv=findViewById(R.id.ad);
            adv.setVisibility(View.INVISIBLE);
        }
        ImageView share=findViewById(R.id.ic_share);
        // Vibrates, then calls the Links share helper that matches Constant.market; for example,
        // market 3 calls share_myket. With an unknown market value the click only vibrates.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if(Constant.market==1){
                    lin.share_googleplay(context);
                }
                if(Constant.market==2){
                    lin.share_bazaar(context);
                }
                if(Constant.market==3){
                    lin.share_myket(context);
                }
            }
        });

        ImageView gift = findViewById(R.id.imageView);
        // Uses the same market dispatch as share, but calls the gift_ helpers.
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if(Constant.market==1){
                    lin.gift_googleplay(context);
                }
                if(Constant.market==2){
                    lin.gift_bazaar(context);
                }
                if(Constant.market==3){
                    lin.gift_myket(context);
                }
            }
        });

        RelativeLayout m_ashura= findViewById(R.id.m_ashura);
        // The Ashura and Arbaeen rows open without any lock check and pass type 1; the Arafe and
        // moghase rows pass type 4.
        m_ashura.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, ir.quarizo.orooj.ZiyaratAshura.MainActivity.class);
                i.putExtra("type",1);
                startActivity(i);
                // This call must follow startActivity directly so that the enter and exit
                // animations apply to this transition.
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        RelativeLayout m_arbaeen= findViewById(R.id.m_arbaeen);
        m_arbaeen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, ir.quarizo.orooj.Arbaeen.MainActivity.class);
                i.putExtra("type",1);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        RelativeLayout m_arafe= findViewById(R.id.m_arafe);
        m_arafe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                // The flag is read again on each click instead of being cached, so unlocking in
                // BuyApp takes effect without recreating this activity.
                String fTag2 = setting.KeyShared(6);
                int fLock = setting.ReadPreference(context, fTag2, 0, "coloring");//0 is for locked forms   1 is for unlocked forms
                if(fLock == 1){
                    Intent i = new Intent(context, ir.quarizo.orooj.Arafe.MainActivity.class);
                    i.putExtra("type",4);
                    startActivity(i);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }else {
                    DialogPardakht();
                }
            }
        });

        RelativeLayout m_moghase= findViewById(R.id.m_moghase);
        m_moghase.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, ir.quarizo.orooj.Nahiye.MainActivity.class);
                i.putExtra("type",4);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        RelativeLayout m_live=findViewById(R.id.m_live);
        m_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Starts BaseActivity with no extras and no lock check.
                Intent i = new Intent(context, BaseActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });


        ImageView buy= findViewById(R.id.ic_buy);
        buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                // When the app is already unlocked, the buy icon only shows a fixed short toast;
                // otherwise it offers the purchase dialog.
                String fTag2 = setting.KeyShared(6);
                int fLock = setting.ReadPreference(context, fTag2, 0, "coloring");//0 is for locked forms   1 is for unlocked forms
                if(fLock == 1){
                    Toast.makeText(context, "\u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u0627\u062e\u062a\u06cc\u0627\u0631 \u0634\u0645\u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
                }else {
                    DialogPardakht();
                }
            }
        });
    }

    /**
     * Builds a new title-less dialog on each call from the dialog_pardakht layout and fills its
     * WebView with the pardakhttext string resource. It then wires three buttons: cancel only
     * dismisses, and the other two start BuyApp, one of them with the vaziyat extra set to 1.
     */
    private void DialogPardakht() {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pardakht);
        // The dialog is not cancelable, so back presses and outside taps do nothing; the user must
        // press one of the three buttons to close it.
        dialog.setCancelable(false);

        WebView webView= dialog.findViewById(R.id.webpardakht);
        webView.setVerticalScrollBarEnabled(false);
        String myHtmlString = getString(R.string.pardakhttext);
        // The resource is loaded as inline HTML, with UTF-8 given in both the MIME type and the
        // encoding argument.
        webView.loadData(myHtmlString,  "text/html; charset=utf-8", "utf-8");

        Button cancel= dialog.findViewById(R.id.btncancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button pardakht= dialog.findViewById(R.id.btnpardakht);
        pardakht.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // BuyApp starts before the dialog is dismissed, so the dialog is gone when the
                // user comes back.
                Intent i = new Intent(context, BuyApp.class);
                startActivity(i);
                dialog.dismiss();
            }
        });

        Button again= dialog.findViewById(R.id.btnagain);
        again.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(context, BuyApp.class);
                i.putExtra("vaziyat",1);
                startActivity(i);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CheckIconPardakht();
    }
}
