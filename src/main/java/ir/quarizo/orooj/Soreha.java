/*
 * Shows a menu of surah entries, each a RelativeLayout that opens its own MainActivity with an int
 * "type" extra, under a header with back, share, gift and buy icons. showView, called once from
 * onCreate, wires every listener. CheckIconPardakht runs on each onResume, so the cr markers
 * follow the purchase flag read through setting.ReadPreference under setting.KeyShared(6) in
 * "coloring", default 0. The same flag gates the buy icon and the q_shajariyan entry: at 1 they
 * act as unlocked, otherwise they open DialogPardakht, whose buttons lead to BuyApp.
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

public class Soreha extends AppCompatActivity {

    /**
     * Holds the activity itself so the anonymous listeners can pass it as a Context and build
     * Intents without writing Soreha.this.
     */
    Context context = this;
    /**
     * Helper whose share and gift calls are chosen per store by the value of Constant.market.
     */
    Links lin = new Links();

    /**
     * Shared by every handler here for tap vibration, reading the purchase preference, and nothing
     * else in this class.
     */
    Setting setting = new Setting();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soreha);

        // The menu icon acts as a back button here rather than opening a drawer.
        ImageView ic_menu = (ImageView) findViewById(R.id.ic_menu);
        ic_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView title = (TextView) findViewById(R.id.textView);
        title.setText("سوره ها");

        // Nothing is loaded on this screen, so the progress view from the layout is hidden right
        // away.
        View progress = findViewById(R.id.progress);
        progress.setVisibility(View.GONE);

        // Listeners are wired once here; the cr markers are set in onResume instead, which also
        // runs after onCreate on first launch.
        showView();

    }

    /**
     * Hides all ten cr markers, then shows only cr2 when the purchase flag is not 1. With a stored
     * 0 or no value, cr2 is visible and the other nine are hidden; with 1, all ten stay hidden.
     */
    private void CheckIconPardakht() {


        ((ImageView) findViewById(R.id.cr1)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.cr2)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.cr3)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.cr4)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.cr5)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.cr6)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.cr7)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.cr8)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.cr9)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.cr10)).setVisibility(View.INVISIBLE);


        // Default 0 means a missing key counts as not purchased, so a fresh install shows cr2.
        if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
            ((ImageView) findViewById(R.id.cr2)).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) findViewById(R.id.cr2)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the ad label and all click listeners; every menu entry vibrates first, then starts its
     * activity with the shared enter/exit animation.
     */
    private void showView() {

        // Only market 1 shows the ad label; 2 and 3 hide it, and any other value leaves it as the
        // layout inflated it.
        if (Constant.market == 1) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        }
        if (Constant.market == 2) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }
        if (Constant.market == 3) {
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);
        }

        ((ImageView) findViewById(R.id.ic_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vibration is given before any store branch, so a tap still buzzes even if no
                // branch matches.
                setting.Vibre(context);

                // The three ifs test one value, so at most one share call runs per tap.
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


        // R.id.imageView is the gift icon; its branches mirror the share icon's store selection.
        ImageView ic_gift = (ImageView) findViewById(R.id.imageView);
        ic_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);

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

        ((ImageView) findViewById(R.id.ic_buy)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);

                // Owners get a toast saying they already have the full version; everyone else is
                // sent to the payment dialog.
                if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
                    Toast.makeText(context, "نسخه کامل برنامه در اختیار شماست.", Toast.LENGTH_SHORT).show();
                } else {
                    DialogPardakht();
                }
            }
        });

        // click menu
        RelativeLayout q_korsy = (RelativeLayout) findViewById(R.id.q_korsy);
        q_korsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // This entry passes type 1 while the others pass 4; what the value means is
                // decided by the target activity.
                Intent act = new Intent(context, ir.quarizo.orooj.Korsy.MainActivity.class);
                act.putExtra("type", 1);
                startActivity(act);
                // Called right after startActivity so the custom enter/exit animation replaces the
                // default transition.
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // click menu
        RelativeLayout q_rabana = (RelativeLayout) findViewById(R.id.q_shajariyan);
        // The variable name differs from its view id, q_shajariyan; this is the one entry that
        // needs the purchase flag.
        q_rabana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                // Same gate as the buy icon: flag 1 opens the entry, anything else shows
                // DialogPardakht.
                if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
                    Intent act = new Intent(context, ir.quarizo.orooj.Rabana.MainActivity.class);
                    act.putExtra("type", 4);
                    startActivity(act);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    DialogPardakht();
                }


            }
        });

        // click menu
        RelativeLayout q_yasin = (RelativeLayout) findViewById(R.id.q_yasin);
        q_yasin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent act = new Intent(context, ir.quarizo.orooj.Yasin.MainActivity.class);
                act.putExtra("type", 4);
                startActivity(act);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // click menu
        RelativeLayout q_yusuf = (RelativeLayout) findViewById(R.id.q_yusuf);
        q_yusuf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent act = new Intent(context, ir.quarizo.orooj.Yusuf.MainActivity.class);
                act.putExtra("type", 4);
                startActivity(act);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // click menu
        RelativeLayout q_ankabut = (RelativeLayout) findViewById(R.id.q_ankabut);
        q_ankabut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent act = new Intent(context, ir.quarizo.orooj.Ankabut.MainActivity.class);
                act.putExtra("type", 4);
                startActivity(act);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // click menu
        RelativeLayout q_rome = (RelativeLayout) findViewById(R.id.q_room);
        q_rome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent act = new Intent(context, ir.quarizo.orooj.Arrum.MainActivity.class);
                act.putExtra("type", 4);
                startActivity(act);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // click menu
        RelativeLayout q_dokhan = (RelativeLayout) findViewById(R.id.q_dokhan);
        q_dokhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent act = new Intent(context, ir.quarizo.orooj.Dukhan.MainActivity.class);
                act.putExtra("type", 4);
                startActivity(act);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // click menu
        RelativeLayout q_anaam = (RelativeLayout) findViewById(R.id.q_anaam);
        q_anaam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent act = new Intent(context, ir.quarizo.orooj.Anaam.MainActivity.class);
                act.putExtra("type", 4);
                startActivity(act);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // click menu
        RelativeLayout q_arrahman = (RelativeLayout) findViewById(R.id.q_arrahman);
        q_arrahman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent act = new Intent(context, ir.quarizo.orooj.Arrahman.MainActivity.class);
                act.putExtra("type", 4);
                startActivity(act);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        // A View keeps a single OnClickListener, so this registration replaces the one set just
        // above on the same q_arrahman view; both open the same activity with type 4.
        RelativeLayout q_arrahman2 = (RelativeLayout) findViewById(R.id.q_arrahman);
        q_arrahman2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent act = new Intent(context, ir.quarizo.orooj.Arrahman.MainActivity.class);
                act.putExtra("type", 4);
                startActivity(act);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // click menu
        RelativeLayout q_vaghee = (RelativeLayout) findViewById(R.id.q_vaghee);
        q_vaghee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setting.Vibre(context);
                Intent act = new Intent(context, ir.quarizo.orooj.Waghee.MainActivity.class);
                act.putExtra("type", 4);
                startActivity(act);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }


    /**
     * Only delegates to the superclass; the activity holds no resources of its own to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a payment prompt each time it is called. The only ways out are its three buttons, two
     * of which start BuyApp before closing.
     */
    private void DialogPardakht() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pardakht);
        // Non-cancelable, so the back key and outside taps do not close it; btncancel is the only
        // way to leave without opening BuyApp.
        dialog.setCancelable(false);
        final WebView web = (WebView) dialog.findViewById(R.id.webpardakht);
        web.setVerticalScrollBarEnabled(false);
        String content = getString(R.string.pardakhttext);
        // The body comes from a string resource rendered as HTML, with UTF-8 given in the MIME
        // type so the Persian text displays correctly.
        web.loadData(content, "text/html; charset=utf-8", "utf-8");

        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
        Button btnpardakht = (Button) dialog.findViewById(R.id.btnpardakht);
        Button btnagain = (Button) dialog.findViewById(R.id.btnagain);

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnpardakht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BuyApp with no extras for a normal purchase.
                Intent act = new Intent(context, BuyApp.class);
                startActivity(act);
                // Dismissed after startActivity so the dialog is gone when the user comes back.
                dialog.dismiss();
            }
        });
        btnagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes vaziyat 1 so BuyApp can tell this button apart from btnpardakht; the
                // meaning is handled there.
                Intent act = new Intent(context, BuyApp.class);
                act.putExtra("vaziyat", 1);
                startActivity(act);
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here means the cr markers update on return from BuyApp without recreating the
        // activity.
        CheckIconPardakht();
    }
}
