/*
 * Lists the titles of one section. Database_mafatih is opened and useable() is called before
 * GetDataTitle reads the full title list. Filderdata then cuts out the index range that belongs to
 * the int "mafatih" extra. The result feeds a MafatihAdapter in a vertical list. The header shows
 * the "name" extra, the buy icon is hidden, and the ad label, share and gift buttons branch on
 * Constant.market.
 */
package ir.quarizo.orooj.Mafatih;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.Links;

import java.util.ArrayList;

public class SubMafatih extends AppCompatActivity {

    Context context = this;
    Links lin = new Links();
    RecyclerView rec_mafatih;
    Bundle extras;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_mafatih);

        extras = getIntent().getExtras();

        Database_mafatih db = new Database_mafatih(context);

        // Called before the first read from this database instance.
        db.useable();

        ArrayList<Module_Title> data_main = db.GetDataTitle();

        // A section number outside 1 to 5 matches no case, so the screen shows an empty list.
        ArrayList<Module_Title> data_filder = Filderdata(data_main, extras.getInt("mafatih"));



        ((TextView) findViewById(R.id.textView)).setText(extras.getString("name"));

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
        ((ImageView) findViewById(R.id.ic_buy)).setVisibility(View.INVISIBLE);


        MafatihAdapter adapter = new MafatihAdapter(context,data_filder);

        rec_mafatih = (RecyclerView) findViewById(R.id.listmafatih);
        // The default LinearLayoutManager lays rows out vertically.
        rec_mafatih.setLayoutManager(new LinearLayoutManager(this));
        rec_mafatih.setAdapter(adapter);

    }

    // Copies the fixed index range of the title list that belongs to the selected section
    private ArrayList<Module_Title> Filderdata(ArrayList<Module_Title> data, int i) {

        ArrayList<Module_Title> value = new ArrayList<>();
        value.clear();

        // Each case copies a half-open range [start, end) of indices from the full list. The data
        // list must hold at least 677 rows for case 5, otherwise get throws
        // IndexOutOfBoundsException.
        switch (i) {

            case 1:
                // Section 1 covers indices 0 to 85, which is 86 titles.
                for (int o = 0; o < 86; o++) {

                    // Each entry is rebuilt as a new Module_Title with the same field values, so
                    // the adapter gets its own objects rather than those in data_main.
                    value.add(new Module_Title(data.get(o).id, data.get(o).type, data.get(o).m_prio, data.get(o).title));
                }
                break;
            case 2:
                // Section 2 covers indices 87 to 203, which is 117 titles.
                for (int o = 87; o < 204; o++) {

                    value.add(new Module_Title(data.get(o).id, data.get(o).type, data.get(o).m_prio, data.get(o).title));
                }
                break;
            case 3:
                // Section 3 covers indices 204 to 358, which is 155 titles.
                for (int o = 204; o < 359; o++) {

                    value.add(new Module_Title(data.get(o).id, data.get(o).type, data.get(o).m_prio, data.get(o).title));
                }
                break;
            case 4:
                // Section 4 covers indices 359 to 365, which is 7 titles.
                for (int o = 359; o < 366; o++) {

                    value.add(new Module_Title(data.get(o).id, data.get(o).type, data.get(o).m_prio, data.get(o).title));
                }
                break;
            case 5:
                // Section 5 covers indices 368 to 676, which is 309 titles.
                for (int o = 368; o < 677; o++) {

                    value.add(new Module_Title(data.get(o).id, data.get(o).type, data.get(o).m_prio, data.get(o).title));
                }
                break;

        }

        return value;

    }
}
