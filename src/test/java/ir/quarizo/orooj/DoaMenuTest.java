/*
 * Drives the Doa menu from a launched home screen, with the ROWS table feeding both tests. A row
 * whose badge entry is 0 must start its module; any other must show its badge and answer a tap
 * with the purchase dialog instead of an activity. The paid test sets the static StoreBilling.PAID
 * before the menu opens, goes through BuyApp once and resumes the menu, after which every badge
 * must be hidden and every row must open. The flag is shared by all tests in the JVM, so the
 * @After method puts it back.
 */
package ir.quarizo.orooj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import billing.StoreBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Doa menu from the home screen: six free prayers, the others behind the purchase. */
@RunWith(RobolectricTestRunner.class)
public class DoaMenuTest {

    /** Row, the module it opens, and its lock badge (0: free, no badge shown). */
    static final Object[][] ROWS = {
            {R.id.d_mazamin, ir.quarizo.orooj.Mazamin.MainActivity.class, 0},
            {R.id.d_ahd, ir.quarizo.orooj.Ahd.MainActivity.class, 0},
            {R.id.d_sahar, ir.quarizo.orooj.Sahar.MainActivity.class, R.id.cr1},
            {R.id.d_eftetah, ir.quarizo.orooj.Eftetah.MainActivity.class, R.id.cr5},
            {R.id.d_saghir, ir.quarizo.orooj.Joshansaghir.MainActivity.class, R.id.cr6},
            {R.id.d_tavasol, ir.quarizo.orooj.Tavasol.MainActivity.class, R.id.cr7},
            {R.id.d_nodbe, ir.quarizo.orooj.Nodbe.MainActivity.class, 0},
            {R.id.d_faraj, ir.quarizo.orooj.Faraj.MainActivity.class, 0},
            {R.id.d_sari, ir.quarizo.orooj.Sariejabe.MainActivity.class, R.id.cr10},
            {R.id.d_arafe, ir.quarizo.orooj.Arafe.MainActivity.class, R.id.cr11},
            {R.id.d_kasa, ir.quarizo.orooj.Kasa.MainActivity.class, 0},
            {R.id.d_komeil, ir.quarizo.orooj.Komeil.MainActivity.class, 0},
            {R.id.d_joshankabir, ir.quarizo.orooj.joshankabir.MainActivity.class, R.id.cr12},
            {R.id.d_sabah, ir.quarizo.orooj.Sabah.MainActivity.class, R.id.cr13},
            {R.id.d_samat, ir.quarizo.orooj.Samat.MainActivity.class, R.id.cr14},
            {R.id.d_majir, ir.quarizo.orooj.Mojir.MainActivity.class, R.id.cr15},
            {R.id.d_asharat, ir.quarizo.orooj.Asharat.MainActivity.class, R.id.cr16},
            {R.id.d_yastashir, ir.quarizo.orooj.Yastashir.MainActivity.class, R.id.cr17},
            {R.id.d_mashlol, ir.quarizo.orooj.Mashmol.MainActivity.class, R.id.cr18},
            {R.id.d_adile, ir.quarizo.orooj.Adile.MainActivity.class, R.id.cr19},
            {R.id.d_abohamze, ir.quarizo.orooj.Abohamze.MainActivity.class, R.id.cr20},
    };

    /**
     * Runs after each test, so a test that set the flag to true leaves later tests starting
     * unpaid.
     */
    @After
    public void unpaid() {
        StoreBilling.PAID = false;
    }

    /**
     * The create listener is registered before the home screen launches, so every player built
     * while the menu or a module starts already emulates the device's invalid-state checks.
     */
    static Activity doaMenu() {
        // players that refuse wrong-state calls as a device does (as in ModuleJobs.open)
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        return Screens.open(Screens.launch(), R.id.h_doa);
    }

    /** The row opens its module (which starts), with the type the module is started with. */
    static void opens(Activity doa, Object[] row) {
        // click returns the Intent the tap started; a row must start one, since a null here fails
        // at getComponent.
        Intent next = Screens.click(doa, (int) row[0]);
        assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        // Mazamin and Ahd are started with type 3 and every other module in ROWS with 4, so
        // d_sahar expects 4; the default of 0 makes a missing extra fail.
        assertEquals(row[1] == ir.quarizo.orooj.Mazamin.MainActivity.class
                || row[1] == ir.quarizo.orooj.Ahd.MainActivity.class ? 3 : 4, next.getIntExtra("type", 0));
        // Starting the intent checks that the module accepts that type and stays open.
        assertFalse(Screens.start(next).isFinishing());
    }

    @Test
    public void unpaidFreeRowsOpenOthersOfferThePurchase() {
        Activity doa = doaMenu();
        for (Object[] row : ROWS) {
            if ((int) row[2] == 0) {
                opens(doa, row);
                continue;
            }
            // A locked row's badge is visible and its tap starts nothing; the purchase dialog it
            // shows is cancelled before the next row is tapped.
            assertEquals(View.VISIBLE, doa.findViewById((int) row[2]).getVisibility());
            assertNull(Screens.click(doa, (int) row[0]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btncancel).performClick();
        }
        // Unpaid, the buy icon also shows a dialog, whose btnagain button starts BuyApp.
        assertNull(Screens.click(doa, R.id.ic_buy));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnagain).performClick();
        assertEquals(BuyApp.class.getName(),
                shadowOf(doa.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidInTheStoreEveryRowOpens() {
        StoreBilling.PAID = true;
        Activity doa = doaMenu();
        // Even with the flag set, a locked row's tap starts nothing and shows the dialog; its
        // btnpardakht button starts BuyApp, which is then started here.
        assertNull(Screens.click(doa, R.id.d_sabah));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnpardakht).performClick();
        Screens.start(shadowOf(doa.getApplication()).getNextStartedActivity());
        // The loop below relies on the menu being resumed after BuyApp to find every badge
        // INVISIBLE.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(doa);

        for (Object[] row : ROWS) {
            if ((int) row[2] != 0) assertEquals(View.INVISIBLE, doa.findViewById((int) row[2]).getVisibility());
            opens(doa, row);
        }
        // Once paid, the buy icon answers with a toast whose text is matched exactly.
        Screens.click(doa, R.id.ic_buy);
        assertEquals("نسخه کامل برنامه در اختیار شماست.", ShadowToast.getTextOfLatestToast());
    }
}
