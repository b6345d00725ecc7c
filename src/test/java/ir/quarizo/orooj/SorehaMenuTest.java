/*
 * Drives the surah menu from the launcher and checks where each row leads, by clicking real views
 * through Screens and reading back the intent each click queued. One test walks the free rows and
 * checks each one's target activity and its "type" extra. The other shows that a gated row opens a
 * purchase dialog instead of a screen until StoreBilling.PAID is set. Because PAID is a static
 * flag shared by every test in the run, the @After hook puts it back to false so that test order
 * cannot matter.
 */
package ir.quarizo.orooj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
public class SorehaMenuTest {

    @After
    public void unpaid() {
        // Without this reset, a paid state left by the gated test would unlock the row for any
        // later test.
        StoreBilling.PAID = false;
    }

    @Test
    public void rowsOpenTheirModules() {
        Activity soreha = Screens.open(Screens.launch(), R.id.h_soreha);
        assertEquals("سوره ها", ((TextView) soreha.findViewById(R.id.textView)).getText().toString());
        // Each row is {view id, expected activity class, expected "type" extra}. The Korsy row
        // expects 1 and every other row expects 4.
        Object[][] rows = {{R.id.q_korsy, ir.quarizo.orooj.Korsy.MainActivity.class, 1},
                {R.id.q_yasin, ir.quarizo.orooj.Yasin.MainActivity.class, 4},
                {R.id.q_yusuf, ir.quarizo.orooj.Yusuf.MainActivity.class, 4},
                {R.id.q_ankabut, ir.quarizo.orooj.Ankabut.MainActivity.class, 4},
                {R.id.q_room, ir.quarizo.orooj.Arrum.MainActivity.class, 4},
                {R.id.q_dokhan, ir.quarizo.orooj.Dukhan.MainActivity.class, 4},
                {R.id.q_anaam, ir.quarizo.orooj.Anaam.MainActivity.class, 4},
                {R.id.q_arrahman, ir.quarizo.orooj.Arrahman.MainActivity.class, 4},
                {R.id.q_vaghee, ir.quarizo.orooj.Waghee.MainActivity.class, 4}};
        for (Object[] row : rows) {
            Intent next = Screens.click(soreha, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // getIntExtra falls back to 0 when the extra is absent, and 0 matches no expected
            // value, so a missing extra fails the test.
            assertEquals(row[2], next.getIntExtra("type", 0));
        }
    }

    @Test
    public void gatedRowOpensPurchaseUntilPaid() {
        Activity soreha = Screens.open(Screens.launch(), R.id.h_soreha);
        assertEquals(View.VISIBLE, soreha.findViewById(R.id.cr2).getVisibility());
        // A null intent means the click started no activity; the gate shows its dialog instead.
        assertNull(Screens.click(soreha, R.id.q_shajariyan));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // PAID is set before the pay button is clicked, so the button's handler sees the paid
        // state. The activity it starts is then run through Screens.start before the row is
        // clicked again.
        StoreBilling.PAID = true;
        dialog.findViewById(R.id.btnpardakht).performClick();
        Screens.start(shadowOf(soreha.getApplication()).getNextStartedActivity());
        Intent rabana = Screens.click(soreha, R.id.q_shajariyan);
        assertEquals(ir.quarizo.orooj.Rabana.MainActivity.class.getName(), rabana.getComponent().getClassName());
        assertEquals(4, rabana.getIntExtra("type", 0));
    }
}
