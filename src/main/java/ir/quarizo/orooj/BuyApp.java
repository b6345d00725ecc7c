package ir.quarizo.orooj;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import billing.StoreBilling;
import ir.quarizo.orooj.utils.Setting;

/**
 * Offers the full version through the app store's billing. With no extras it asks for the
 * purchase; with "vaziyat" 1 it asks for an earlier purchase. Only a purchase the store reports
 * as made stores the paid state.
 */
public class BuyApp extends AppCompatActivity {
    Context context = this;
    Setting setting = new Setting();
    static final String SKU = "full_version";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_app);
        ((TextView) findViewById(R.id.textView)).setText(R.string.buy_title);
        ((ImageView) findViewById(R.id.ic_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final TextView state = (TextView) findViewById(R.id.buystate);
        StoreBilling.Listener answer = new StoreBilling.Listener() {
            @Override
            public void onResult(boolean made) {
                if (made) {
                    setting.WritePreference(context, setting.KeyShared(6), 1, "coloring");
                    state.setText(R.string.buy_done);
                } else
                    state.setText(R.string.buy_none);
            }
        };
        state.setText(R.string.buy_wait);
        if (getIntent().getIntExtra("vaziyat", 0) == 1)
            new StoreBilling().owned(SKU, answer);
        else
            new StoreBilling().purchase(SKU, answer);
    }
}
