/*
 * Builds a menu screen of 21 tappable tiles, each opening its own section activity, plus header
 * icons for back, share, gift and buy. Fifteen tiles and the buy icon first read one stored
 * integer through Setting.ReadPreference; when it equals 1 they open their target or show a toast,
 * and otherwise they open the DialogPardakht popup, whose buttons launch BuyApp. The same stored
 * value decides, in CheckIconPardakht, which small cr image views are shown. CheckIconPardakht
 * runs from onResume, so the icons are refreshed on first display and every time the user comes
 * back from BuyApp or a section screen. Constant.market picks which of three Links methods the
 * share and gift icons call, and whether the ad text is visible.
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

/**
 * Activity holding all wiring for the screen; it keeps no state of its own beyond the three helper
 * fields, so every decision is remade from preferences or Constant.market at the moment it is
 * needed.
 */
public class Doa extends AppCompatActivity {

    /**
     * Inside the anonymous click listeners below, this would mean the listener, so this field
     * keeps a reference to the activity for building intents, toasts, dialogs and preference
     * reads.
     */
    Context context                       = this;
    /**
     * Shared helper whose share and gift methods are called from the header icons; one instance
     * serves the whole activity.
     */
    Links lin                             = new Links();
    /**
     * Shared helper used for the vibration on each tap and for every read of the stored flag that
     * gates content and icons.
     */
    Setting setting                       = new Setting();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call in this class, since those views exist only
        // once this layout is inflated.
        setContentView(R.layout.activity_doa);

        ImageView ic_menu = (ImageView) findViewById(R.id.ic_menu);
        // The menu icon in the header acts as a back button here rather than opening any menu.
        ic_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the default back behaviour, which finishes this activity and returns to
                // whatever started it.
                onBackPressed();
            }
        });

        TextView title = (TextView) findViewById(R.id.textView);
        // Title text is set in code, so the layout's shared header can be reused by other screens
        // with a different title.
        title.setText("دعاها");

        final View progress = findViewById(R.id.progress);
        // The progress view is hidden at once because nothing on this screen loads in the
        // background.
        progress.setVisibility(View.GONE);

        // All click listeners are attached here, once per creation; they read the flag on each tap
        // instead of at attach time.
        showView();
    }

    /**
     * Shows or hides the 23 image views cr1 to cr23 from the stored flag. All 23 are first made
     * invisible, so the end state does not depend on the layout or on a previous call. If the flag
     * reads 1, all of them stay invisible. For any other value, cr1, cr5 to cr7 and cr10 to cr22
     * (17 views) become visible, while cr2 to cr4, cr8, cr9 and cr23 stay invisible. For example,
     * a value of 0 leaves 17 icons showing, and a later change to 1 hides them on the next
     * onResume.
     */
    private void CheckIconPardakht()
    {
        ((ImageView)findViewById(R.id.cr1)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr2)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr3)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr4)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr5)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr6)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr7)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr8)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr9)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr10)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr11)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr12)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr13)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr14)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr15)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr16)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr17)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr18)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr19)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr20)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr21)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr22)).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.cr23)).setVisibility(View.INVISIBLE);

        //***pardakht*****
        if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
            ((ImageView)findViewById(R.id.cr1)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr5)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr6)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr7)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr10)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr11)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr12)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr13)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr14)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr15)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr16)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr17)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr18)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr19)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr20)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr21)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr22)).setVisibility(View.INVISIBLE);
            ((ImageView)findViewById(R.id.cr23)).setVisibility(View.INVISIBLE);
        }
        else{
            ((ImageView)findViewById(R.id.cr1)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr5)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr6)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr7)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr10)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr11)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr12)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr13)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr14)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr15)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr16)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr17)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr18)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr19)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr20)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr21)).setVisibility(View.VISIBLE);
            ((ImageView)findViewById(R.id.cr22)).setVisibility(View.VISIBLE);
        }
        //***pardakht*****
    }

    /**
     * Attaches a listener to every header icon and tile. Each listener first calls setting.Vibre,
     * then branches on Constant.market or on the stored flag, so nothing here changes if
     * preferences change later. The flag is compared with 1 only; any other stored value,
     * including the 0 passed in as the default argument, sends gated tiles to DialogPardakht.
     */
    private void showView() {

        // Ad text visibility depends only on Constant.market: 1 shows it, 2 and 3 hide it, and any
        // other value leaves whatever visibility the layout gave it.
        if(Constant.market==1){ ((TextView)findViewById(R.id.ad)).setVisibility(View.VISIBLE); }
        if(Constant.market==2){ ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE); }
        if(Constant.market==3){ ((TextView)findViewById(R.id.ad)).setVisibility(View.INVISIBLE); }

        //***share*****
        ((ImageView)findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            // Share icon: after the vibration, exactly one Links share method runs for market
            // values 1, 2 or 3; for any other value the tap only vibrates.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The three market checks are separate ifs, not else-ifs, but since market holds
                // one value at most one of them fires.
                if(Constant.market==1){ lin.share_googleplay(context); }
                if(Constant.market==2){ lin.share_bazaar(context); }
                if(Constant.market==3){ lin.share_myket(context); }
            }
        });
        //***share*****

        //***gift*****
        ((ImageView)findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            // Gift icon, wired to the imageView id, follows the same three-way market choice as
            // share but calls the Links gift methods.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(Constant.market==1){ lin.gift_googleplay(context); }
                if(Constant.market==2){ lin.gift_bazaar(context); }
                if(Constant.market==3){ lin.gift_myket(context); }
            }
        });
        //***gift*****

        //***pardakht*****
        ((ImageView)findViewById(R.id.ic_buy)).setOnClickListener(new View.OnClickListener() {
            // Buy icon: with the flag at 1 it shows a short toast and opens nothing; with any
            // other value it opens the same popup as the locked tiles.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    // LENGTH_SHORT keeps the message brief because the user did not ask for a new
                    // screen, only tapped the icon again.
                    Toast.makeText(context, "نسخه کامل برنامه در اختیار شماست." ,Toast.LENGTH_SHORT).show();
                }else{ DialogPardakht(); }
            }
        });
        //***pardakht*****

        //***mazamin*****
        ((RelativeLayout) findViewById(R.id.d_mazamin)).setOnClickListener(new View.OnClickListener() {
            // One of six tiles opened without reading the flag; the others of that kind are ahd,
            // nodbe, faraj, kasa and komeil.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent intent = new Intent(context , ir.quarizo.orooj.Mazamin.MainActivity.class);
                // Mazamin and ahd pass 3 in the type extra, while every other tile passes 4; the
                // receiving activity reads this value.
                intent.putExtra("type",3);
                startActivity(intent);
                // Android applies a custom transition only when overridePendingTransition is
                // called right after startActivity, so the call order here must be kept.
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        //***mazamin*****

        //***ahd*****
        ((RelativeLayout) findViewById(R.id.d_ahd)).setOnClickListener(new View.OnClickListener() {
            // Opens the Ahd section with no flag check, passing type 3 like mazamin.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent intent = new Intent(context , ir.quarizo.orooj.Ahd.MainActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        //***ahd*****

        //***sahar*****
        ((RelativeLayout)findViewById(R.id.d_sahar)).setOnClickListener(new View.OnClickListener() {
            // First of fifteen gated tiles: with the flag at 1 it opens the Sahar section with
            // type 4, otherwise it shows the DialogPardakht popup and stays on this screen.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // The flag is read fresh on every tap, so a value stored while BuyApp was open is
                // honoured as soon as the user returns, with no restart needed.
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    Intent intent = new Intent(context , ir.quarizo.orooj.Sahar.MainActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***sahar*****

        //***eftetah*****
        ((RelativeLayout)findViewById(R.id.d_eftetah)).setOnClickListener(new View.OnClickListener() {
            // Gated tile for the Eftetah section; same flag test and type 4 as sahar.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    Intent intent = new Intent(context , ir.quarizo.orooj.Eftetah.MainActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***eftetah*****

        //***saghir*****
        ((RelativeLayout)findViewById(R.id.d_saghir)).setOnClickListener(new View.OnClickListener() {
            // Gated tile that opens the Joshansaghir section when the flag is 1.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    Intent intent = new Intent(context , ir.quarizo.orooj.Joshansaghir.MainActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***saghir*****

        //***tavasol*****
        ((RelativeLayout)findViewById(R.id.d_tavasol)).setOnClickListener(new View.OnClickListener() {
            // Gated tile for the Tavasol section, following the same pattern as the other gated
            // tiles.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    Intent intent = new Intent(context , ir.quarizo.orooj.Tavasol.MainActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***tavasol*****

        //***nodbe*****
        ((RelativeLayout)findViewById(R.id.d_nodbe)).setOnClickListener(new View.OnClickListener() {
            // Nodbe opens without a flag check but still passes type 4, unlike the two type 3
            // tiles above.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent intent = new Intent(context , ir.quarizo.orooj.Nodbe.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        //***nodbe*****

        //***faraj*****
        ((RelativeLayout)findViewById(R.id.d_faraj)).setOnClickListener(new View.OnClickListener() {
            // Faraj is another ungated tile using type 4.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent intent = new Intent(context , ir.quarizo.orooj.Faraj.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        //***faraj*****

        //***sari*****
        ((RelativeLayout)findViewById(R.id.d_sari)).setOnClickListener(new View.OnClickListener() {
            // Gated tile whose id is d_sari but whose target is the Sariejabe section activity.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    Intent intent = new Intent(context , ir.quarizo.orooj.Sariejabe.MainActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***sari*****

        //***arafe*****
        ((RelativeLayout)findViewById(R.id.d_arafe)).setOnClickListener(new View.OnClickListener() {
            // Gated tile for the Arafe section.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    Intent intent = new Intent(context , ir.quarizo.orooj.Arafe.MainActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***arafe*****

        //***kasa*****
        ((RelativeLayout)findViewById(R.id.d_kasa)).setOnClickListener(new View.OnClickListener() {
            // Kasa opens directly with type 4 and no flag read.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent intent = new Intent(context , ir.quarizo.orooj.Kasa.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        //***kasa*****

        //***komeil*****
        ((RelativeLayout)findViewById(R.id.d_komeil)).setOnClickListener(new View.OnClickListener() {
            // Komeil, the last ungated tile, opens directly with type 4.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent intent = new Intent(context , ir.quarizo.orooj.Komeil.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        //***komeil*****

        //***joshankabir*****
        ((RelativeLayout)findViewById(R.id.d_joshankabir)).setOnClickListener(new View.OnClickListener() {
            // Gated tile for the joshankabir package, whose name is lower case unlike the other
            // section packages.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    Intent intent = new Intent(context , ir.quarizo.orooj.joshankabir.MainActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***joshankabir*****

        //***sabah*****
        ((RelativeLayout)findViewById(R.id.d_sabah)).setOnClickListener(new View.OnClickListener() {
            // Gated tile for the Sabah section.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    Intent intent = new Intent(context , ir.quarizo.orooj.Sabah.MainActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***sabah*****

        //***samat*****
        ((RelativeLayout)findViewById(R.id.d_samat)).setOnClickListener(new View.OnClickListener() {
            // Gated tile for the Samat section.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                    Intent intent = new Intent(context , ir.quarizo.orooj.Samat.MainActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***samat*****

        //***majir*****
        ((RelativeLayout)findViewById(R.id.d_majir)).setOnClickListener(new View.OnClickListener() {
            // The id d_majir leads to the Mojir package; the flag check wraps the same four launch
            // steps as the other gated tiles.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                Intent intent = new Intent(context , ir.quarizo.orooj.Mojir.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***majir*****

        //***asharat*****
        ((RelativeLayout)findViewById(R.id.d_asharat)).setOnClickListener(new View.OnClickListener() {
            // Gated tile for the Asharat section.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                Intent intent = new Intent(context , ir.quarizo.orooj.Asharat.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***asharat*****

        //***yastashir*****
        ((RelativeLayout)findViewById(R.id.d_yastashir)).setOnClickListener(new View.OnClickListener() {
            // Gated tile for the Yastashir section.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                Intent intent = new Intent(context , ir.quarizo.orooj.Yastashir.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***yastashir*****

        //***mashlol*****
        ((RelativeLayout)findViewById(R.id.d_mashlol)).setOnClickListener(new View.OnClickListener() {
            // The id d_mashlol leads to the Mashmol package, again behind the flag check.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                Intent intent = new Intent(context , ir.quarizo.orooj.Mashmol.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***mashlol*****

        //***adile*****
        ((RelativeLayout)findViewById(R.id.d_adile)).setOnClickListener(new View.OnClickListener() {
            // Gated tile for the Adile section.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                Intent intent = new Intent(context , ir.quarizo.orooj.Adile.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***adile*****

        //***abohamze*****
        ((RelativeLayout)findViewById(R.id.d_abohamze)).setOnClickListener(new View.OnClickListener() {
            // Last gated tile, for the Abohamze section; when the flag is not 1 it falls back to
            // DialogPardakht like the rest.
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                if(setting.ReadPreference(context, setting.KeyShared(6),0, "coloring")==1){
                Intent intent = new Intent(context , ir.quarizo.orooj.Abohamze.MainActivity.class);
                intent.putExtra("type",4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
                }else{ DialogPardakht(); }
            }
        });
        //***abohamze*****

    }

    /**
     * Adds nothing beyond the platform's own teardown; listeners and dialogs hold this activity
     * only while it is alive.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds and shows a new modal popup on each call; nothing keeps it in a field, so each tap
     * that reaches here makes a fresh dialog. It can only be closed through its three buttons. Two
     * of them open BuyApp, one of them with an extra, and every button dismisses the dialog.
     */
    private void DialogPardakht(){
        final Dialog dialog = new Dialog(context);
        // Android requires window features to be requested before content is set, so this line
        // must stay ahead of setContentView or the dialog throws when shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pardakht);
        // With cancel disabled, neither the back key nor a touch outside closes the popup, so
        // btncancel is the only way out without opening BuyApp.
        dialog.setCancelable(false);
        // The WebView is looked up on the dialog, not on the activity, because it lives in the
        // dialog's own layout.
        WebView webView = (WebView) dialog.findViewById(R.id.webpardakht);
        webView.setVerticalScrollBarEnabled(false);
        // The message body is an HTML string resource rendered in the WebView; the charset is
        // given twice so the non-ASCII text decodes correctly.
        webView.loadData(getString(R.string.pardakhttext),"text/html; charset=utf-8", "utf-8");
        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
        // Cancel only dismisses the popup; the tile that opened it stays locked and the user
        // remains on this screen.
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnpardakht = (Button) dialog.findViewById(R.id.btnpardakht);
        // Starts BuyApp with no extras, then dismisses, so the popup is gone when the user returns
        // and onResume refreshes the icons.
        btnpardakht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context , BuyApp.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        Button btnagain = (Button) dialog.findViewById(R.id.btnagain);
        // Also opens BuyApp but adds the vaziyat extra with value 1, letting BuyApp take a
        // different path from the plain button above.
        btnagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context , BuyApp.class);
                intent.putExtra("vaziyat",1);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Shown only after all three buttons are wired, so no tap can reach a button without a
        // listener.
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the cr icons from the current stored flag, so a value changed elsewhere is
        // reflected here without recreating the activity.
        CheckIconPardakht();
    }
}
