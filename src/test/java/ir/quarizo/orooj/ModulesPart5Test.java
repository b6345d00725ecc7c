/*
 * Runs Shaba and Amir through the same jobs as the other parts, each started with type 4. It then
 * checks the Monajat and Moharam menus opened from the home screen. Open rows must start their
 * module with the right type extra. Locked rows start nothing and show the purchase dialog
 * instead. Once StoreBilling.PAID is set and the pay button is clicked, a reopened menu hides its
 * lock markers. The @After method resets PAID so a paid state never leaks into another test.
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

import billing.StoreBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prayer modules, part 5: Shaba and Amir through each job (started as Monajat starts them), and
 * the Monajat and Moharam menus from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ModulesPart5Test {

    /** Module, its info text, the reciter tried, the header picture it gives, the second of
     * playback and the row marked then, a row and the time the adapter's table gives it. */
    static final Object[][] MODULES = {
            {ir.quarizo.orooj.Shaba.MainActivity.class, R.string.shaba, 1, R.mipmap.mirdamad, 20, 1, 2, 34_000},
            {ir.quarizo.orooj.Amir.MainActivity.class, R.string.amir, 2, R.mipmap.samavati, 56, 1, 2, 178_000},
    };

    @SuppressWarnings("unchecked")
    static Activity open(Object[] m) {
        return ModuleJobs.open((Class<? extends Activity>) m[0], 4);
    }

    /**
     * PAID is static, so it must be reset after each test or later menus would open already
     * unlocked.
     */
    @After
    public void unpaid() {
        StoreBilling.PAID = false;
    }

    @Test
    public void rowsAndZoom() {
        for (Object[] m : MODULES) {
            Activity a = open(m);
            ModuleJobs.rows(a);
            ModuleJobs.zoom(a);
        }
    }

    @Test
    public void info() {
        for (Object[] m : MODULES) ModuleJobs.info(open(m), (int) m[1]);
    }

    @Test
    public void header() {
        for (Object[] m : MODULES) ModuleJobs.header(open(m));
    }

    @Test
    public void reciteAndPlay() throws Exception {
        for (Object[] m : MODULES) {
            Activity a = open(m);
            // Amir's row uses reciter 2 with the samavati header, and seeks row 2 to 178,000 ms.
            ModuleJobs.recite(a, (int) m[2], (int) m[3]);
            ModuleJobs.play(a, (int) m[4], (int) m[5]);
            ModuleJobs.seek(a, (int) m[6], (int) m[7]);
            ModuleJobs.fileGone(a);
        }
    }

    private static void opens(Activity menu, int row, Class<?> screen, int type) {
        // The intent that Screens.click returns must name the target class and carry the expected
        // type.
        Intent next = Screens.click(menu, row);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // 0 is also the default when the intent has no type extra, as the live row expects.
        assertEquals(type, next.getIntExtra("type", 0));
    }

    /** Taps a locked row: nothing opens, the purchase dialog shows; the store (paid) unlocks. */
    private static void pay(Activity menu, int row) {
        // A null intent means the locked row started no activity.
        assertNull(Screens.click(menu, row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StoreBilling.PAID = true;
        dialog.findViewById(R.id.btnpardakht).performClick();
        // The activity that the pay click started is run through Screens.start.
        Screens.start(shadowOf(menu.getApplication()).getNextStartedActivity());
    }

    @Test
    public void monajatMenu() {
        Activity home = Screens.launch();
        Activity monajat = Screens.open(home, R.id.h_monajat);
        opens(monajat, R.id.m_amir, ir.quarizo.orooj.Amir.MainActivity.class, 4);
        // Lock markers cr1 and cr2 show while the rows are still locked.
        assertEquals(View.VISIBLE, monajat.findViewById(R.id.cr1).getVisibility());
        assertEquals(View.VISIBLE, monajat.findViewById(R.id.cr2).getVisibility());
        pay(monajat, R.id.m_shabaniye);
        opens(monajat, R.id.m_shabaniye, ir.quarizo.orooj.Shaba.MainActivity.class, 4);
        // The menu is opened again from home, so the markers reflect the paid state; they are now
        // invisible, not gone.
        monajat = Screens.open(home, R.id.h_monajat);
        assertEquals(View.INVISIBLE, monajat.findViewById(R.id.cr1).getVisibility());
        assertEquals(View.INVISIBLE, monajat.findViewById(R.id.cr2).getVisibility());
    }

    @Test
    public void moharamMenu() {
        Activity home = Screens.launch();
        Activity moharam = Screens.open(home, R.id.h_moharam);
        opens(moharam, R.id.m_ashura, ir.quarizo.orooj.ZiyaratAshura.MainActivity.class, 1);
        opens(moharam, R.id.m_arbaeen, ir.quarizo.orooj.Arbaeen.MainActivity.class, 1);
        opens(moharam, R.id.m_moghase, ir.quarizo.orooj.Nahiye.MainActivity.class, 4);
        // The live row opens BaseActivity without a type, so it reads as 0.
        opens(moharam, R.id.m_live, ir.quarizo.orooj.liveall.BaseActivity.class, 0);
        assertEquals(View.VISIBLE, moharam.findViewById(R.id.cr3).getVisibility());
        pay(moharam, R.id.m_arafe);
        opens(moharam, R.id.m_arafe, ir.quarizo.orooj.Arafe.MainActivity.class, 4);
        moharam = Screens.open(home, R.id.h_moharam);
        // The one Moharam marker, cr3, must also hide once Arafe has been paid for.
        assertEquals(View.INVISIBLE, moharam.findViewById(R.id.cr3).getVisibility());
    }
}
