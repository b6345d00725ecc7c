/*
 * Shows a list of entries that each open their own reader activity, with some entries locked
 * behind a stored preference. onCreate sets the layout and toolbar, then calls showView, which
 * attaches every click handler. onResume calls CheckIconPardakht to set marker icons from the same
 * preference. Each locked path reads setting.ReadPreference(context, setting.KeyShared(6), 0,
 * "coloring") when clicked and opens DialogPardakht unless it returns 1. Constant.market picks
 * which Links share and gift methods run and whether the ad text is shown.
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

public class Ziyarat extends AppCompatActivity {
    /**
     * Holds the activity itself so the anonymous listeners below can pass a Context; inside those
     * inner classes, "this" would be the listener, not the activity.
     */
    Context context = this;
    /**
     * Helper used only by the share and gift icons, with one method per market value.
     */
    Links lin = new Links();
    /**
     * Supplies vibration feedback and the preference read that decides whether a locked entry
     * opens.
     */
    Setting setting = new Setting();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, or those lookups have no views to find.
        setContentView(R.layout.activity_ziyarat);


        ((ImageView) findViewById(R.id.ic_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu icon just runs the normal back behaviour, so it closes this screen.
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.textView)).setText("زیارت ها");

        ((ImageView) findViewById(R.id.ic_buy)).setOnClickListener(new View.OnClickListener() {
            // This empty listener is replaced in showView, because a view keeps only the last
            // OnClickListener set on it.
            @Override
            public void onClick(View v) {
            }
        });
        // Nothing loads in the background here, so the progress indicator is hidden at once.
        findViewById(R.id.progress).setVisibility(View.GONE);
        // Runs after setContentView because it looks up views and attaches their listeners.
        showView();
    }

    /**
     * Sets the nine cr marker icons. All nine are first hidden. Only cr2, cr4, cr5, cr6 and cr7
     * can then become visible, so cr1, cr3, cr8 and cr9 are always hidden when this returns.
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

        // A value of 1 keeps the five markers hidden; any other value shows them.
        if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
            ((ImageView) findViewById(R.id.cr2)).setVisibility(View.INVISIBLE);
            ((ImageView) findViewById(R.id.cr4)).setVisibility(View.INVISIBLE);
            ((ImageView) findViewById(R.id.cr5)).setVisibility(View.INVISIBLE);
            ((ImageView) findViewById(R.id.cr6)).setVisibility(View.INVISIBLE);
            ((ImageView) findViewById(R.id.cr7)).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) findViewById(R.id.cr2)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.cr4)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.cr5)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.cr6)).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.cr7)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches the toolbar and list-row handlers and sets the ad text's visibility. It runs once
     * from onCreate, so these handlers last for the life of the activity.
     */
    private void showView() {
        // Market 1 shows the ad text and markets 2 and 3 hide it. Any other value leaves the
        // visibility set in the layout.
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
            public void onClick(View v) {
                // Vibrates on every tap, even when no market branch matches and nothing else
                // happens.
                setting.Vibre(context);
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
        ((ImageView) findViewById(R.id.imageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                setting.Vibre(context);
                // The preference is read on each tap, not cached, so a change made on another
                // screen takes effect without recreating this activity.
                if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
                    Toast.makeText(context, "نسخه کامل برنامه در اختیار شماست.", Toast.LENGTH_SHORT).show();
                } else {
                    DialogPardakht();
                }
            }
        });
        ((RelativeLayout) findViewById(R.id.z_ashura)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // This entry is not locked and is the only one that passes type 2; every other
                // entry passes 4.
                Intent intent = new Intent(context, ir.quarizo.orooj.ZiyaratAshura.MainActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                // Called right after startActivity so the custom enter and exit animations apply
                // to this switch.
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        ((RelativeLayout) findViewById(R.id.z_alyasin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Locked entry: it opens only when the preference reads 1; otherwise the purchase
                // dialog appears.
                if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
                    Intent intent = new Intent(context, ir.quarizo.orooj.Alyasin.MainActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    DialogPardakht();
                }
            }
        });
        ((RelativeLayout) findViewById(R.id.z_moghadas)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Not locked; it opens whatever the preference holds.
                Intent intent = new Intent(context, ir.quarizo.orooj.Nahiye.MainActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        ((RelativeLayout) findViewById(R.id.z_vares)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Same lock as the other gated rows: a preference value of 1 opens the screen, and
                // any other value shows DialogPardakht.
                if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
                    Intent intent = new Intent(context, ir.quarizo.orooj.Vares.MainActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    DialogPardakht();
                }
            }
        });
        ((RelativeLayout) findViewById(R.id.z_amin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Locked the same way.
                if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
                    Intent intent = new Intent(context, ir.quarizo.orooj.Aminalah.MainActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    DialogPardakht();
                }
            }
        });
        ((RelativeLayout) findViewById(R.id.z_rajabiye)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Locked the same way.
                if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
                    Intent intent = new Intent(context, ir.quarizo.orooj.Rajabiye.MainActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    DialogPardakht();
                }
            }
        });
        ((RelativeLayout) findViewById(R.id.z_jamesaghir)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Locked the same way.
                if (setting.ReadPreference(context, setting.KeyShared(6), 0, "coloring") == 1) {
                    Intent intent = new Intent(context, ir.quarizo.orooj.Jamesaghir.MainActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    DialogPardakht();
                }
            }
        });
        ((RelativeLayout) findViewById(R.id.z_jamekabir)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Not locked, like the first entry and the one that follows.
                Intent intent = new Intent(context, ir.quarizo.orooj.Jamekabir.MainActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
        ((RelativeLayout) findViewById(R.id.z_arbaeen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // Not locked. With this one, four entries open freely and five go through the
                // preference check.
                Intent intent = new Intent(context, ir.quarizo.orooj.Arbaeen.MainActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    /**
     * Builds a new modal dialog on each call. It shows HTML text from a string resource and offers
     * three buttons. Two of them open BuyApp before closing the dialog.
     */
    private void DialogPardakht() {
        final Dialog dialog = new Dialog(context);
        // Must be requested before setContentView, because window features can't change after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pardakht);
        // Back presses and touches outside the dialog don't close it, so the user has to pick one
        // of the three buttons.
        dialog.setCancelable(false);

        final WebView web = (WebView) dialog.findViewById(R.id.webpardakht);
        web.setVerticalScrollBarEnabled(false);
        // The string resource is rendered as HTML, with UTF-8 given in both the MIME type and the
        // encoding argument so non-Latin text shows correctly.
        web.loadData(getString(R.string.pardakhttext), "text/html; charset=utf-8", "utf-8");

        ((Button) dialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog without opening any screen.
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btnpardakht)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts BuyApp with no extras, which is the only difference from the btnagain
                // handler below.
                startActivity(new Intent(context, BuyApp.class));
                // Dismissed after startActivity, so the dialog no longer blocks this activity when
                // the user returns from BuyApp.
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btnagain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BuyApp.class);
                // BuyApp gets vaziyat set to 1, which the btnpardakht handler does not send.
                intent.putExtra("vaziyat", 1);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume, not onCreate, refreshes the markers every time the activity
        // comes back to the foreground, for example after returning from BuyApp.
        CheckIconPardakht();
    }
}
