/*
 * Walks home → Ziyarat and checks every row. FREE rows hold {row id, module activity, type extra}.
 * GATED rows hold {row id, module activity, id of the view that marks the row as locked}. opens
 * clicks a row, checks the target class and the "type" extra, then starts the module so it must
 * also build. StoreBilling.PAID is static, so the @After hook sets it back to false for later
 * tests.
 */
package ir.quarizo.orooj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import billing.StoreBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home -> Ziyarat -> every row: free rows open their module, gated rows only when paid. */
@RunWith(RobolectricTestRunner.class)
public class ZiyaratMenuTest {

    /**
     * The Ashura row expects type 2 and the other free rows expect 4.
     */
    static final Object[][] FREE = {
            {R.id.z_ashura, ir.quarizo.orooj.ZiyaratAshura.MainActivity.class, 2},
            {R.id.z_moghadas, ir.quarizo.orooj.Nahiye.MainActivity.class, 4},
            {R.id.z_jamekabir, ir.quarizo.orooj.Jamekabir.MainActivity.class, 4},
            {R.id.z_arbaeen, ir.quarizo.orooj.Arbaeen.MainActivity.class, 4},
    };
    /**
     * The third column here is the id of a marker view, not a type; every gated row expects type 4
     * once it is unlocked.
     */
    static final Object[][] GATED = {
            {R.id.z_alyasin, ir.quarizo.orooj.Alyasin.MainActivity.class, R.id.cr2},
            {R.id.z_vares, ir.quarizo.orooj.Vares.MainActivity.class, R.id.cr4},
            {R.id.z_amin, ir.quarizo.orooj.Aminalah.MainActivity.class, R.id.cr5},
            {R.id.z_rajabiye, ir.quarizo.orooj.Rajabiye.MainActivity.class, R.id.cr6},
            {R.id.z_jamesaghir, ir.quarizo.orooj.Jamesaghir.MainActivity.class, R.id.cr7},
    };

    @After
    public void unpaid() {
        StoreBilling.PAID = false;
    }

    static void opens(Activity ziyarat, int row, Class<?> module, int type) {
        Intent intent = Screens.click(ziyarat, row);
        assertEquals(module.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        Screens.start(intent);
    }

    @Test
    public void freeRowsOpenGatedRowsAskForPurchaseUntilPaid() {
        // Every media source reports 600000 ms so that the modules' players can prepare, and
        // EMULATE makes a player used in the wrong state respond as a device would rather than be
        // ignored or assert.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Activity home = Screens.launch();
        Activity ziyarat = Screens.open(home, R.id.h_ziyarat);
        for (Object[] r : FREE) opens(ziyarat, (int) r[0], (Class<?>) r[1], (int) r[2]);
        for (Object[] r : GATED) {
            assertEquals(View.VISIBLE, ziyarat.findViewById((int) r[2]).getVisibility());
            // A locked row starts nothing and shows a dialog, which is cancelled so that the next
            // row starts with no dialog open.
            assertNull(Screens.click(ziyarat, (int) r[0]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btncancel).performClick();
        }

        // Paying through one row's dialog is expected to unlock every gated row, and the activity
        // the pay button started is run.
        StoreBilling.PAID = true;
        Screens.click(ziyarat, R.id.z_vares);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnpardakht).performClick();
        Screens.start(shadowOf(ziyarat.getApplication()).getNextStartedActivity());

        // The menu is opened again so it reads the paid state afresh; each marker must now be
        // INVISIBLE and each row must open its module.
        ziyarat = Screens.open(home, R.id.h_ziyarat);
        for (Object[] r : GATED) {
            assertEquals(View.INVISIBLE, ziyarat.findViewById((int) r[2]).getVisibility());
            opens(ziyarat, (int) r[0], (Class<?>) r[1], 4);
        }
    }
}
