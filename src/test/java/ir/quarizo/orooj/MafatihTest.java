/*
 * The Mafatih screen, opened from home, locks its sections until a purchase is made. Tapping a
 * locked section shows a dialog whose buy button starts BuyApp, and BuyApp's status text reports
 * what the store answered. The static StoreBilling.PAID flag decides that answer and is reset
 * after each test. A completed purchase shows up as the "coloring" preference COLOR going from 0
 * to 1.
 */
package ir.quarizo.orooj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import billing.StoreBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MafatihTest {

    @After
    public void unpaid() {
        StoreBilling.PAID = false;
    }

    /**
     * Read from the application's preferences, so it sees what BuyApp wrote; 0 when nothing was
     * stored.
     */
    private static int color() {
        return Screens.app().getSharedPreferences("coloring", Context.MODE_PRIVATE).getInt("COLOR", 0);
    }

    private static String text(Activity buyApp) {
        return ((TextView) buyApp.findViewById(R.id.buystate)).getText().toString();
    }

    /** Taps a locked section, then the buy button of the purchase dialog it shows: BuyApp's answer. */
    private static String buy(Activity mafatih, int section) {
        assertNull(Screens.click(mafatih, section));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnpardakht).performClick();
        return text(Screens.start(shadowOf(mafatih.getApplication()).getNextStartedActivity()));
    }

    @Test
    public void unpaidSectionShowsPurchaseWhichStoreDenies() {
        Activity mafatih = Screens.open(Screens.launch(), R.id.h_mafatih);
        String none = mafatih.getString(R.string.buy_none);
        assertEquals(none, buy(mafatih, R.id.m_adiyeh));
        // Opening BuyApp directly gives the same denial, and the section stays locked afterwards.
        assertEquals(none, text(Screens.start(new Intent(mafatih, BuyApp.class))));
        assertEquals(0, color());
        assertNull(Screens.click(mafatih, R.id.m_adiyeh));
    }

    @Test
    public void paidStoreUnlocksSectionTitleAndLines() {
        StoreBilling.PAID = true;
        Activity mafatih = Screens.open(Screens.launch(), R.id.h_mafatih);
        // With the flag set, the purchase reports buy_done and COLOR becomes 1, after which the
        // same section opens its list.
        assertEquals(mafatih.getString(R.string.buy_done), buy(mafatih, R.id.m_amal));
        assertEquals(1, color());

        Activity sub = Screens.open(mafatih, R.id.m_amal);
        RecyclerView list = (RecyclerView) sub.findViewById(R.id.listmafatih);
        // The first child starts no activity; the second opens the detail for its entry, whose
        // WebView HTML joins the text and its translation with line breaks.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(sub.getApplication()).getNextStartedActivity());
        list.getChildAt(1).performClick();
        Activity detail = Screens.start(shadowOf(sub.getApplication()).getNextStartedActivity());
        assertEquals("عمل 1", ((TextView) detail.findViewById(R.id.textView)).getText().toString());
        String html = shadowOf((WebView) detail.findViewById(R.id.webview1)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("متن عمل 1 </br> ترجمه </br> "));
    }
}
