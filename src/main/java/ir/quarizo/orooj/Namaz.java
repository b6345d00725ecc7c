/*
 * Shows a list of ten rows, and each row opens NamazMatn with a different integer under the
 * "namaz" extra. Unlike the other menu screens here, it reads no lock flag: CheckIconPardakht
 * hides ten marker icons outright and the buy icon is hidden, so no row is gated and no purchase
 * dialog exists. Constant.market still decides whether the ad label shows and which Links helpers
 * the share and gift icons call. Everything is wired once in onCreate, and there is no refresh on
 * resume.
 */
package ir.quarizo.orooj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

public class Namaz extends AppCompatActivity {
    /**
     * Helpers for the click handlers; context is this activity.
     */
    Setting setting=new Setting();
    Context context=this;
    Links lin=new Links();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namaz);
        ImageView cmdMenu=(ImageView)findViewById(R.id.ic_menu);
        cmdMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The header text is set in code from a fixed string.
        TextView header=(TextView)findViewById(R.id.textView);
        header.setText("\u0646\u0645\u0627\u0632");
        // Called only once, from onCreate. The icons are hidden no matter what, so there is
        // nothing to refresh later.
        CheckIconPardakht();
        showView();
    }

    /**
     * Hides the marker icons with ids cr2 through cr11. The local names are offset by one, so cr1
     * holds R.id.cr2 and cr10 holds R.id.cr11. Nothing here reads the lock preference, so the
     * result is the same on every run.
     */
    private void CheckIconPardakht(){
        ImageView cr1=(ImageView)findViewById(R.id.cr2);
        ImageView cr2=(ImageView)findViewById(R.id.cr3);
        ImageView cr3=(ImageView)findViewById(R.id.cr4);
        ImageView cr4=(ImageView)findViewById(R.id.cr5);
        ImageView cr5=(ImageView)findViewById(R.id.cr6);
        ImageView cr6=(ImageView)findViewById(R.id.cr7);
        ImageView cr7=(ImageView)findViewById(R.id.cr8);
        ImageView cr8=(ImageView)findViewById(R.id.cr9);
        ImageView cr9=(ImageView)findViewById(R.id.cr10);
        ImageView cr10=(ImageView)findViewById(R.id.cr11);
        cr1.setVisibility(View.INVISIBLE);cr2.setVisibility(View.INVISIBLE);cr3.setVisibility(View.INVISIBLE);
        cr4.setVisibility(View.INVISIBLE);cr5.setVisibility(View.INVISIBLE);cr6.setVisibility(View.INVISIBLE);
        cr7.setVisibility(View.INVISIBLE);cr8.setVisibility(View.INVISIBLE);cr9.setVisibility(View.INVISIBLE);
        cr10.setVisibility(View.INVISIBLE);
    }

    /**
     * Wires the ten rows first, then the ad label and the share and gift icons, and finally hides
     * the buy icon.
     */
    private void showView(){
        // Rows map to codes as follows: n_jafar 1, n_shab 2, n_saheb 3, n_jamaat 4, n_jome 5,
        // n_ayat 6, n_ghorban 7, n_mayet 8, n_start 9, n_vahshat 10. n_vahshat comes second in
        // this method but carries the highest code, so the next unused code is 11.
        RelativeLayout l0=(RelativeLayout)findViewById(R.id.n_jafar);
        l0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                // Only this row adds FLAG_ACTIVITY_NEW_TASK; the other nine start with default
                // flags.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("namaz",1);
                startActivity(i);
                // Calling overridePendingTransition directly after startActivity swaps in the
                // enter and exit animations for this launch.
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout l1=(RelativeLayout)findViewById(R.id.n_vahshat);
        l1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                i.putExtra("namaz",10);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout l2=(RelativeLayout)findViewById(R.id.n_shab);
        l2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                i.putExtra("namaz",2);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout l3=(RelativeLayout)findViewById(R.id.n_saheb);
        l3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                i.putExtra("namaz",3);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout l4=(RelativeLayout)findViewById(R.id.n_jamaat);
        l4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                i.putExtra("namaz",4);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout l5=(RelativeLayout)findViewById(R.id.n_jome);
        l5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                i.putExtra("namaz",5);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout l6=(RelativeLayout)findViewById(R.id.n_ayat);
        l6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                i.putExtra("namaz",6);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout l7=(RelativeLayout)findViewById(R.id.n_ghorban);
        l7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                i.putExtra("namaz",7);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout l8=(RelativeLayout)findViewById(R.id.n_mayet);
        l8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                i.putExtra("namaz",8);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout l9=(RelativeLayout)findViewById(R.id.n_start);
        l9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent i = new Intent(context, NamazMatn.class);
                i.putExtra("namaz",9);
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        // These are separate ifs. Market 1 shows the ad label; 2 and 3 make it invisible but still
        // sized; other values leave it as the layout sets it.
        if(Constant.market==1){
            TextView adv=(TextView)findViewById(R.id.ad);
            adv.setVisibility(View.VISIBLE);
        }
        if(Constant.market==2){
            TextView adv=(TextView)findViewById(R.id.ad);
            adv.setVisibility(View.INVISIBLE);
        }
        if(Constant.market==3){
            TextView adv=(TextView)findViewById(R.id.ad);
            adv.setVisibility(View.INVISIBLE);
        }
        ImageView share=(ImageView)findViewById(R.id.ic_share);
        // Vibrates first, then calls the Links share helper that matches the market; for example,
        // market 3 calls share_myket. A value outside 1 to 3 only vibrates.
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
        ImageView gift = (ImageView) findViewById(R.id.imageView);
        // The gift icon uses the same dispatch with the gift_ helpers.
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
        // The buy icon is hidden and gets no click listener, so this screen never opens BuyApp.
        ImageView buy=(ImageView)findViewById(R.id.ic_buy);
        buy.setVisibility(View.INVISIBLE);
    }
}
