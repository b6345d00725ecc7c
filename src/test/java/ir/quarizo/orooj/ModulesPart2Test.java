package ir.quarizo.orooj;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prayer modules, part 2: each job, for each of the ten modules started as the Doa menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class ModulesPart2Test {

    /** Module, its info text, the reciter tried, the header picture it gives, the second of
     * playback and the row marked then, a row and the time the adapter's table gives it. */
    static final Object[][] MODULES = {
            {ir.quarizo.orooj.Arafe.MainActivity.class, R.string.arafe, 1, R.mipmap.ansariyan, 68, 2, 3, 86_000},
            {ir.quarizo.orooj.joshankabir.MainActivity.class, R.string.joshankabir, 1, R.mipmap.logo, 25, 2, 3, 38_000},
            {ir.quarizo.orooj.Sabah.MainActivity.class, R.string.sabah, 3, R.mipmap.kazim, 44, 2, 3, 58_000},
            {ir.quarizo.orooj.Samat.MainActivity.class, R.string.samat, 2, R.mipmap.qahar, 45, 2, 3, 60_000},
            {ir.quarizo.orooj.Mojir.MainActivity.class, R.string.mojir, 2, R.mipmap.basem, 41, 2, 3, 52_000},
            {ir.quarizo.orooj.Asharat.MainActivity.class, R.string.asharat, 1, R.mipmap.arabi, 27, 2, 3, 34_000},
            {ir.quarizo.orooj.Yastashir.MainActivity.class, R.string.yastashir, 1, R.mipmap.kazim, 41, 2, 3, 55_000},
            {ir.quarizo.orooj.Mashmol.MainActivity.class, R.string.mashmol, 1, R.mipmap.farahmand, 28, 2, 3, 41_000},
            {ir.quarizo.orooj.Adile.MainActivity.class, R.string.adile, 1, R.mipmap.arabi, 55, 2, 3, 66_000},
            {ir.quarizo.orooj.Abohamze.MainActivity.class, R.string.mazamin, 1, R.mipmap.ansariyan, 40, 2, 3, 52_000},
    };

    @SuppressWarnings("unchecked")
    static Activity open(Object[] m) {
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((p, sh) -> sh.setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Screens.app().getSharedPreferences("setting", 0).edit().putInt("helpview_madah", 1).commit(); // TEMP
        return ModuleJobs.open((Class<? extends Activity>) m[0], 4);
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
            ModuleJobs.recite(a, (int) m[2], (int) m[3]);
            ModuleJobs.play(a, (int) m[4], (int) m[5]);
            ModuleJobs.seek(a, (int) m[6], (int) m[7]);
        }
    }
}
