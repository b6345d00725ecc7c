package ir.quarizo.orooj;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prayer modules, part 1, each started as the Doa menu starts it. */
@RunWith(RobolectricTestRunner.class)
public class ModulesPart1Test {

    @Test
    public void kasa() throws Exception {
        Activity a = ModuleJobs.open(ir.quarizo.orooj.Kasa.MainActivity.class, 4);
        ModuleJobs.rows(a);
        ModuleJobs.zoom(a);
        ModuleJobs.header(a);
        ModuleJobs.recite(a, 2, R.mipmap.mirdamad);
        ModuleJobs.play(a, 12, 1);
        ModuleJobs.seek(a, 2, 22_000);
        ModuleJobs.info(a, R.string.kasa);
    }
}
