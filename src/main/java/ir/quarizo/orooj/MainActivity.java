/*
 * Inflates activity_main in onCreate and attaches every click handler there. The menu icon opens
 * the drawer that setting.ShowDrawerItem fills, and each tap handler calls setting.Vibre before
 * acting. Constant.market decides whether the ad label shows and which Links method the share and
 * gift icons call, one method for each of the values 1, 2 and 3. section() gives each of the eight
 * home entries the same handler: start its screen, then override the transition.
 */
package ir.quarizo.orooj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarizo.orooj.Mafatih.Mafatih;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;
import ir.quarizo.orooj.utils.Setting;

/**
 * Home screen: the header, the right-hand drawer of Setting.ShowDrawerItem, and one entry for
 * each section of the app.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept as a field so the anonymous listeners below can pass the activity wherever a Context is
     * needed, since this inside them refers to the listener.
     */
    Context context = this;
    Setting setting = new Setting();
    Links lin = new Links();
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.textView)).setText(R.string.app_name);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        setting.ShowDrawerItem(context, drawer);
        ImageView menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.RIGHT targets the drawer docked on the right edge; if the layout has no
                // drawer with that gravity, DrawerLayout.openDrawer throws.
                drawer.openDrawer(Gravity.RIGHT);
            }
        });

        // Only market 1 shows the ad label; every other value, including any outside 1 to 3, hides
        // it with INVISIBLE, which still keeps its layout space.
        if (Constant.market == 1)
            ((TextView) findViewById(R.id.ad)).setVisibility(View.VISIBLE);
        else
            ((TextView) findViewById(R.id.ad)).setVisibility(View.INVISIBLE);

        findViewById(R.id.ic_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                // The three checks are separate ifs, so a market value outside 1 to 3 still
                // vibrates but calls no share method.
                if (Constant.market == 1)
                    lin.share_googleplay(context);
                if (Constant.market == 2)
                    lin.share_bazaar(context);
                if (Constant.market == 3)
                    lin.share_myket(context);
            }
        });
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                if (Constant.market == 1)
                    lin.gift_googleplay(context);
                if (Constant.market == 2)
                    lin.gift_bazaar(context);
                if (Constant.market == 3)
                    lin.gift_myket(context);
            }
        });

        // Each call registers one listener on one entry id; an id missing from the layout makes
        // findViewById return null, and section then throws.
        section(R.id.h_namaz, Namaz.class);
        section(R.id.h_mafatih, Mafatih.class);
        section(R.id.h_doa, Doa.class);
        section(R.id.h_ziyarat, Ziyarat.class);
        section(R.id.h_soreha, Soreha.class);
        section(R.id.h_tools, Tools.class);
        section(R.id.h_monajat, Monajat.class);
        section(R.id.h_moharam, Moharam.class);
    }

    /**
     * Opens the section's screen from its entry, as the sections open their own items.
     */
    private void section(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setting.Vibre(context);
                startActivity(new Intent(context, screen));
                // Called right after startActivity so that the enter and exit animations replace
                // the default transition for this launch.
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }
}
