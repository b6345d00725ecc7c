/*
 * Builds a menu screen of seven entries, each of which starts another activity with the shared
 * enter/exit animations. onCreate inflates the layout, sets the header text and then calls
 * showView, which wires every click listener. The value of Constant.market decides three things:
 * whether the ad label is shown, which share helper runs and which gift helper runs. The header
 * icons handle back navigation, sharing and the gift link, and the buy icon is hidden.
 */
package ir.quarizo.orooj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.quarizo.orooj.liveall.BaseActivity;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

public class Tools extends AppCompatActivity {
    /**
     * Keeps a reference to the activity so the anonymous listeners can pass it to Intent
     * constructors and helpers, where a bare this would mean the listener.
     */
    Context context = this;
    /**
     * lin supplies the market-specific share and gift actions, and every click handler calls
     * setting.Vibre first.
     */
    Links lin = new Links();
    Setting setting = new Setting();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or those calls return null and
        // the following casts and setText fail.
        setContentView(R.layout.activity_tools);


        TextView tv = (TextView)findViewById( R.id.textView);
        tv.setText("جعبه ابزار");

        showView();

    }
    /**
     * Looks up each view and attaches a listener to it. It runs once from onCreate, after the
     * layout exists.
     */
    private void showView(){
        LinearLayout btn1=(LinearLayout)this.findViewById( R.id.item1);
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context,GhebleNama.class));
                // Called right after startActivity so the enter/exit animations apply to this
                // transition. The same pair is used for all seven entries.
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        LinearLayout btn2=(LinearLayout)this.findViewById(R.id.item2);
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context,Zekrroz.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        LinearLayout btn3=(LinearLayout)this.findViewById( R.id.item3);
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context,Oghat.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });


        LinearLayout btn4=(LinearLayout)this.findViewById( R.id.item4);
        btn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context,SalavatShomar.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });


        LinearLayout btn5=(LinearLayout)this.findViewById( R.id.item5);
        btn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context,Tasbihat.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        LinearLayout btn6=(LinearLayout)this.findViewById( R.id.item6);
        btn6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                // Unlike the other entries, item6 opens an activity from the liveall package.
                startActivity(new Intent(context,BaseActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        LinearLayout btn7=(LinearLayout)this.findViewById( R.id.item7);
        btn7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context,AzanSetting.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // Only market 1 makes the ad label visible. Markets 2 and 3 hide it with INVISIBLE, which
        // keeps its space in the layout. For any other value the layout's own visibility is left
        // as it is.
        if(Constant.market==1) {
            TextView tv = (TextView)this.findViewById( R.id.ad);
            tv.setVisibility(View.VISIBLE);

        }
        if(Constant.market==2) {
            TextView tv =(TextView) this.findViewById( R.id.ad);
            tv.setVisibility(View.INVISIBLE);

        }
        if(Constant.market==3){
            TextView tv =(TextView) this.findViewById( R.id.ad);
            tv.setVisibility(View.INVISIBLE);

        }
        ImageView share=(ImageView) this.findViewById( R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                // Exactly one helper runs for markets 1 to 3. For any other value the tap only
                // calls setting.Vibre.
                if(Constant.market==1)
                    lin.share_googleplay(context);
                if(Constant.market==2)
                    lin.share_bazaar(context);
                if(Constant.market==3)
                    lin.share_myket(context);
            }
        });
        ImageView link=(ImageView) this.findViewById( R.id.imageView);
        link.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                if(Constant.market==1)
                    lin.gift_googleplay(context);
                if(Constant.market==2)
                    lin.gift_bazaar(context);
                if(Constant.market==3)
                    lin.gift_myket(context);

            }
        });
        // Despite the variable name, this is the ic_menu icon, and it acts as a back button
        // through onBackPressed.
        ImageView Buy=(ImageView) this.findViewById( R.id.ic_menu);
        Buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                onBackPressed();
            }
        });
        ImageView Buy333=(ImageView) this.findViewById( R.id.ic_buy);
        // The buy icon is always hidden here, whatever the market value, and its space in the
        // header is kept.
        Buy333.setVisibility(View.INVISIBLE);
    }

}
