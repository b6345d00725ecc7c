/*
 * Shows a menu screen with a fixed header, two entry rows, and share, gift and buy icons. The
 * shabaniye row and the buy icon check a lock flag read through Setting.KeyShared(6) and
 * Setting.ReadPreference. A value of 1 opens the row or shows a toast; any other value opens
 * DialogPardakht, which leads to BuyApp. The amir row opens without a check, and onResume calls
 * CheckIconPardakht so that two marker icons follow the flag each time the screen comes back.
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

import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

public class Monajat extends AppCompatActivity {
    /**
     * Helpers shared by the click handlers; context is this activity and is used for intents,
     * toasts and the dialog.
     */
    Setting setting=new Setting();
    Context context=this;
    Links lin=new Links();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monajat);
        ImageView cmdMenu= findViewById(R.id.ic_menu);
        cmdMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The header text is set in code from a fixed string instead of being left to the layout.
        TextView header= findViewById(R.id.textView);
        header.setText("\u0645\u0646\u0627\u062c\u0627\u062a");
        // The progress view is hidden immediately, because nothing in onCreate loads in the
        // background.
        View view= findViewById(R.id.progress);
        view.setVisibility(View.GONE);

        showView();
    }

    /**
     * Unlike the Moharam version, which only marks cr3, this shows both cr1 and cr2 when the flag
     * is not 1 and hides both when it is 1. A stored 0 therefore makes the two markers appear.
     */
    private void CheckIconPardakht(){
        ImageView cr1= findViewById(R.id.cr1);
        ImageView cr2= findViewById(R.id.cr2);
        String fTag2 = setting.KeyShared(6);
        int fLock = setting.ReadPreference(context, fTag2, 0, "coloring");//0 is for locked forms   1 is for unlocked forms
        if(fLock == 1){
            cr1.setVisibility(View.INVISIBLE);cr2.setVisibility(View.INVISIBLE);
        }else {
            cr1.setVisibility(View.VISIBLE);cr2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the ad label, the share, gift and buy icons, and the two rows. It runs once, from
     * onCreate.
     */
    private void showView(){
        // The ad label shows only for market 1. Markets 2 and 3 make it invisible, and any other
        // value leaves the layout default.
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
        // Vibrates, then runs the Links share helper for the current Constant.market; for example,
        // market 2 calls share_bazaar. A value outside 1 to 3 only vibrates.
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


        ImageView buy= findViewById(R.id.ic_buy);
        // A flag of 1 means there is nothing left to buy, so only a fixed toast shows; otherwise
        // the purchase dialog opens.
        buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                String fTag2 = setting.KeyShared(6);
                int fLock = setting.ReadPreference(context, fTag2, 0, "coloring");//0 is for locked forms   1 is for unlocked forms
                if(fLock == 1){
                    Toast.makeText(context, "\u0646\u0633\u062e\u0647 \u06a9\u0627\u0645\u0644 \u0628\u0631\u0646\u0627\u0645\u0647 \u062f\u0631 \u0627\u062e\u062a\u06cc\u0627\u0631 \u0634\u0645\u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
                }else {
                    DialogPardakht();
                }
            }
        });

        RelativeLayout m_shabaniye= findViewById(R.id.m_shabaniye);
        // This row is gated. The flag is read at click time, so buying in BuyApp and returning
        // unlocks the row without restarting this screen.
        m_shabaniye.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                String fTag2 = setting.KeyShared(6);
                int fLock = setting.ReadPreference(context, fTag2, 0, "coloring");//0 is for locked forms   1 is for unlocked forms
                if(fLock == 1){
                    Intent i = new Intent(context, ir.quarizo.orooj.Shaba.MainActivity.class);
                    i.putExtra("type",4);
                    startActivity(i);
                    // This call comes right after startActivity so that the enter and exit
                    // animations replace the default transition.
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }else {
                    DialogPardakht();
                }
            }
        });

        RelativeLayout m_amir= findViewById(R.id.m_amir);
        // Opens with extra type 4 and no lock check, whatever the flag holds.
        m_amir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, ir.quarizo.orooj.Amir.MainActivity.class);
                i.putExtra("type",4);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates a new dialog on each call and shows the pardakhttext string resource as HTML in a
     * WebView with its vertical scrollbar turned off.
     */
    private void DialogPardakht() {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pardakht);
        // Back presses and outside taps cannot close the dialog; only its three buttons dismiss
        // it.
        dialog.setCancelable(false);

        WebView webView= dialog.findViewById(R.id.webpardakht);
        webView.setVerticalScrollBarEnabled(false);
        String myHtmlString = getString(R.string.pardakhttext);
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
                Intent i = new Intent(context, BuyApp.class);
                startActivity(i);
                dialog.dismiss();
            }
        });

        Button again= dialog.findViewById(R.id.btnagain);
        // Starts BuyApp with vaziyat set to 1, which is the only difference from the pardakht
        // button, then dismisses the dialog.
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
