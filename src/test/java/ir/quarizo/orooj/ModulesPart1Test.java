/*
 * Runs each ModuleJobs job over every module in MODULES, one test per job, opening each module
 * through ModuleJobs.open with the type the Doa menu passes. The jobs read the table's columns by
 * index, so a new module needs a full row. Within a test the modules run in table order, and the
 * first one that fails stops the rest.
 */
package ir.quarizo.orooj;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prayer modules, part 1: each job, for each of the eleven modules started as the Doa menu
 * starts it. */
@RunWith(RobolectricTestRunner.class)
public class ModulesPart1Test {

    /** Module, the type Doa passes, its info text, the reciter tried, the header picture it gives,
     * the second of playback and the row marked then, a row and the time its table gives it. */
    static final Object[][] MODULES = {
            {ir.quarizo.orooj.Mazamin.MainActivity.class, 3, R.string.mazamin, 1, R.mipmap.logo, 24, 1, 2, 50_000},
            {ir.quarizo.orooj.Ahd.MainActivity.class, 3, R.string.ahd, 2, R.mipmap.mirdamad, 14, 1, 2, 40_000},
            {ir.quarizo.orooj.Sahar.MainActivity.class, 4, R.string.sahar, 2, R.mipmap.basem, 38, 1, 2, 55_000},
            {ir.quarizo.orooj.Eftetah.MainActivity.class, 4, R.string.eftetah, 2, R.mipmap.arabi, 18, 1, 2, 27_000},
            {ir.quarizo.orooj.Joshansaghir.MainActivity.class, 4, R.string.joshansaghir, 1, R.mipmap.farahmand, 12, 1, 2, 27_000},
            {ir.quarizo.orooj.Tavasol.MainActivity.class, 4, R.string.tavasol, 2, R.mipmap.ahangaran, 8, 1, 2, 20_000},
            {ir.quarizo.orooj.Nodbe.MainActivity.class, 4, R.string.nodbe, 2, R.mipmap.asadi, 30, 1, 2, 41_000},
            {ir.quarizo.orooj.Faraj.MainActivity.class, 4, R.string.faraj, 2, R.mipmap.basem, 48, 1, 2, 63_000},
            {ir.quarizo.orooj.Sariejabe.MainActivity.class, 4, R.string.sariejabe, 1, R.mipmap.farahmand, 32, 1, 2, 49_000},
            {ir.quarizo.orooj.Kasa.MainActivity.class, 4, R.string.kasa, 2, R.mipmap.mirdamad, 12, 1, 2, 22_000},
            {ir.quarizo.orooj.Komeil.MainActivity.class, 4, R.string.komeil, 1, R.mipmap.logo, 16, 1, 2, 34_000},
    };

    /**
     * The cast is unchecked because the table holds Objects; column 0 must be an Activity class
     * and column 1 an int.
     */
    @SuppressWarnings("unchecked")
    static Activity open(Object[] m) {
        return ModuleJobs.open((Class<? extends Activity>) m[0], (int) m[1]);
    }

    @Test
    public void rowsShow() {
        for (Object[] m : MODULES) ModuleJobs.rows(open(m));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nightWithoutTranslation() {
        // This job opens the module itself, because it must store the night and translation
        // settings first.
        for (Object[] m : MODULES) ModuleJobs.nightWithoutTranslation((Class<? extends Activity>) m[0], (int) m[1]);
    }

    @Test
    public void zoom() {
        for (Object[] m : MODULES) ModuleJobs.zoom(open(m));
    }

    @Test
    public void info() {
        for (Object[] m : MODULES) ModuleJobs.info(open(m), (int) m[2]);
    }

    @Test
    public void header() {
        for (Object[] m : MODULES) ModuleJobs.header(open(m));
    }

    @Test
    public void reciterDownloadsPlaysFollowsAndSeeks() throws Exception {
        // The jobs share one activity and must run in this order. recite chooses the reciter that
        // play and seek need, seek leaves it playing for the failed download, and fileGone comes
        // last because it deletes the stored files. For Mazamin, row 1 is marked after 24 seconds,
        // and tapping row 2 seeks to 50000 ms.
        for (Object[] m : MODULES) {
            Activity a = open(m);
            ModuleJobs.recite(a, (int) m[3], (int) m[4]);
            ModuleJobs.play(a, (int) m[5], (int) m[6]);
            ModuleJobs.seek(a, (int) m[7], (int) m[8]);
            ModuleJobs.failedDownloadWhilePlaying(a, (int) m[3]);
            ModuleJobs.fileGone(a);
        }
    }
}
