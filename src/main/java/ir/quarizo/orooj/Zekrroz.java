/*
 * Shows a seven-row list, one row per weekday, and highlights the entry for the current day of the
 * week. onCreate sets the header text and then calls showView to wire the header icons and the
 * rows. Each row starts ZekrrozDetail with a "day" extra from 0 to 6. CheckIconPardakht then hides
 * seven marker images, and CheckDate formats the current PersianDate with pattern "w". CheckDate
 * uses that number to swap the image of one of item1 to item7. The header's share, gift and
 * ad-label behaviour follows Constant.market in the same way as the other tool screens.
 */
package ir.quarizo.orooj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class Zekrroz extends AppCompatActivity {
    /**
     * Refers to the activity itself, for use inside the anonymous listeners where this would mean
     * the listener.
     */
    Context context = this;
    Links lin = new Links();
    Setting setting = new Setting();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zekrroz);
        // This listener does not last: showView later sets a new one on the same ic_menu view. A
        // view keeps only its last OnClickListener, so the final back action also calls
        // setting.Vibre.
        ImageView Buy=(ImageView) this.findViewById( R.id.ic_menu);
        Buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
             onBackPressed();
            }
        });
        TextView tv = (TextView)this.findViewById( R.id.textView);
        tv.setText("ذکر روز");
        // showView has to run after setContentView, and so do the two checks below, because all
        // three look views up in the inflated layout.
        showView();
        CheckIconPardakht();
        CheckDate();
    }
    /**
     * Formats the current PersianDate with the pattern "w", parses the result as an int and
     * changes the image on the matching item view. For example, if the format returns "3",
     * Integer.valueOf gives 3 and case 3 sets item4 to item_doa1. The other six keep the image
     * from the layout.
     */
    private void CheckDate(){
        PersianDate pdate = new PersianDate();
        PersianDateFormat pdformater1 = new PersianDateFormat("w");
        String Char = pdformater1.format(pdate);
        // Logs the raw formatted string at error level, which shows exactly which value reached
        // the switch.
        Log.e("zekrroz=>",Char);
        // Integer.valueOf throws NumberFormatException if the string is not a plain integer, and
        // that would abort onCreate. A number outside 0 to 6 matches no case, so no item changes.
        switch (Integer.valueOf(Char)) {
            case 0:
                ImageView cr = (ImageView) findViewById( R.id.item1);
                cr.setImageResource(R.mipmap.item_doa1);
                break;
            case 1:
                ImageView cr1 = (ImageView) findViewById( R.id.item2);
                cr1.setImageResource(R.mipmap.item_doa1);
                break;
            case 2:
                ImageView cr2 = (ImageView) findViewById( R.id.item3);
                cr2.setImageResource(R.mipmap.item_doa1);
                break;
            case 3:
                ImageView cr3 = (ImageView) findViewById( R.id.item4);
                cr3.setImageResource(R.mipmap.item_doa1);
                break;
            case 4:
                ImageView cr4 = (ImageView) findViewById( R.id.item5);
                cr4.setImageResource(R.mipmap.item_doa1);
                break;
            case 5:
                ImageView cr5 = (ImageView) findViewById( R.id.item6);
                cr5.setImageResource(R.mipmap.item_doa1);
                break;
            case 6:
                ImageView cr6 = (ImageView) findViewById( R.id.item7);
                cr6.setImageResource(R.mipmap.item_doa1);
                break;

        }

    }

    /**
     * Hides all seven marker images, cr1 to cr7, on every launch whatever their state in the
     * layout. INVISIBLE keeps their space, so the rows do not shift.
     */
    private void CheckIconPardakht(){
        ImageView cr = (ImageView) findViewById( R.id.cr1);
        cr.setVisibility(View.INVISIBLE);
        ImageView cr1 = (ImageView) findViewById( R.id.cr2);
        cr1.setVisibility(View.INVISIBLE);
        ImageView cr2 = (ImageView) findViewById( R.id.cr3);
        cr2.setVisibility(View.INVISIBLE);
        ImageView cr3 = (ImageView) findViewById( R.id.cr4);
        cr3.setVisibility(View.INVISIBLE);
        ImageView cr4 = (ImageView) findViewById( R.id.cr5);
        cr4.setVisibility(View.INVISIBLE);
        ImageView cr5 = (ImageView) findViewById( R.id.cr6);
        cr5.setVisibility(View.INVISIBLE);
        ImageView cr6 = (ImageView) findViewById( R.id.cr7);
        cr6.setVisibility(View.INVISIBLE);


    }
    /**
     * Sets up the header (ad label, share, gift, back and the hidden buy icon) and then the seven
     * weekday rows. Each row opens ZekrrozDetail with its own index.
     */
    private void showView(){

        // Only market 1 shows the ad label, and markets 2 and 3 hide it. Any other value leaves
        // the layout's own visibility.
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
        // Runs the share helper for the current market. For a market value outside 1 to 3, nothing
        // happens beyond setting.Vibre.
        ImageView share=(ImageView) this.findViewById( R.id.ic_share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                if(Constant.market==1)
                    lin.share_googleplay(context);
                if(Constant.market==2)
                    lin.share_bazaar(context);
                if(Constant.market==3)
                    lin.share_myket(context);
            }
        });
        // Same dispatch as share, but it calls the gift helpers.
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
        // Replaces the listener set in onCreate. Since this one runs last, it is the one that
        // handles taps on ic_menu.
        ImageView Buy=(ImageView) this.findViewById( R.id.ic_menu);
        Buy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                onBackPressed();
            }
        });
        ImageView Buy333=(ImageView) this.findViewById( R.id.ic_buy);
        // Always hidden, as in the other tool screens.
        Buy333.setVisibility(View.INVISIBLE);

        // The local variable names do not follow the view ids, and the id alone decides which row
        // is wired. Here the shanbe row sends day 0.
        RelativeLayout ghebleOghat=(RelativeLayout)this.findViewById( R.id.shanbe);
        ghebleOghat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                // ZekrrozDetail reads the weekday from the int extra "day". The rows use the same
                // 0 to 6 numbering as the switch in CheckDate, so index 0 means both the shanbe
                // row and item1.
                Intent main = new Intent(context,ZekrrozDetail.class);
                main.putExtra("day",0);
                startActivity(main);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout yekshanbe=(RelativeLayout)this.findViewById( R.id.yekshanbe);
        yekshanbe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent main = new Intent(context,ZekrrozDetail.class);
                // The yekshanbe row sends 1. Each following row adds one.
                main.putExtra("day",1);
                startActivity(main);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout doshanbe=(RelativeLayout)this.findViewById( R.id.doshanbe);
        doshanbe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent main = new Intent(context,ZekrrozDetail.class);
                main.putExtra("day",2);
                startActivity(main);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout Tasbihat=(RelativeLayout)this.findViewById( R.id.seshanbe);
        Tasbihat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent main = new Intent(context,ZekrrozDetail.class);
                // The seshanbe row, held in a variable named Tasbihat, sends 3.
                main.putExtra("day",3);
                startActivity(main);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout azan=(RelativeLayout)this.findViewById( R.id.charshanbe);
        azan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent main = new Intent(context,ZekrrozDetail.class);
                // The charshanbe row, held in a variable named azan, sends 4.
                main.putExtra("day",4);
                startActivity(main);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout ghotb=(RelativeLayout)this.findViewById( R.id.panjshanbe);
        ghotb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent main = new Intent(context,ZekrrozDetail.class);
                // The panjshanbe row, held in a variable named ghotb, sends 5.
                main.putExtra("day",5);
                startActivity(main);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        RelativeLayout jome=(RelativeLayout)this.findViewById( R.id.jome);
        jome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setting.Vibre(context);
                Intent main = new Intent(context,ZekrrozDetail.class);
                // The jome row sends 6, the last index and the same number that selects item7 in
                // CheckDate.
                main.putExtra("day",6);
                startActivity(main);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

    }
}
