/*
 * Covers two paths from the home screen. The namaz row for n_vahshat passes its number to the text
 * screen, which shows the title and loads HTML into its WebView. The drawer's first item opens
 * settings, whose three switches write to the "setting" preferences.
 */
package ir.quarizo.orooj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void namazRowOpensItsTitleAndText() {
        Activity namaz = Screens.open(Screens.launch(), R.id.h_namaz);
        Intent row = Screens.click(namaz, R.id.n_vahshat);
        // The row passes 10 in the "namaz" extra; the default of 0 makes a missing extra fail.
        assertEquals(10, row.getIntExtra("namaz", 0));
        Activity matn = Screens.start(row);
        assertEquals("نماز وحشت", ((TextView) matn.findViewById(R.id.textView)).getText().toString());
        String html = shadowOf((WebView) matn.findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("شب اول دفن"));
    }

    @Test
    public void drawerOpensSettingsWhoseSwitchStores() {
        Activity home = Screens.launch();
        ListView drawer = (ListView) home.findViewById(R.id.right_drawer);
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        // Runs what the item click queued on the main looper before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Setting_activity.class.getName(), next.getComponent().getClassName());

        Activity settings = Screens.start(next);
        ((SwitchCompat) settings.findViewById(R.id.switch1)).performClick();
        ((SwitchCompat) settings.findViewById(R.id.switch2)).performClick();
        ((SwitchCompat) settings.findViewById(R.id.switch3)).performClick();
        SharedPreferences stored = settings.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Each default is the opposite of the expected value, so a key left unwritten fails: one
        // tap on each switch leaves tarjome and night at 0 and vibre at 1.
        assertEquals(0, stored.getInt("tarjome", 1));
        assertEquals(0, stored.getInt("night", 1));
        assertEquals(1, stored.getInt("vibre", 0));
    }
}
