package ir.quarizo.orooj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import server.FileServer;

import ir.quarizo.orooj.ZiyaratAshura.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prayer modules, part 3: each job, for each module of the Ziyarat menu started as it starts them. */
@RunWith(RobolectricTestRunner.class)
public class ModulesPart3Test {

    /** Module, its info text, the reciter tried, the header picture it gives, the second of
     * playback and the row marked then, a row and the time the adapter's table gives it. */
    static final Object[][] MODULES = {
            {MainActivity.class, R.string.ziyaratashura, 5, R.mipmap.mansoor_arazi, 25, 1, 2, 34_000},
            {ir.quarizo.orooj.Alyasin.MainActivity.class, R.string.alyasin, 1, R.mipmap.samavati, 30, 1, 2, 42_000},
            {ir.quarizo.orooj.Nahiye.MainActivity.class, R.string.moghadase, 1, R.mipmap.arabi, 25, 1, 2, 34_000},
            {ir.quarizo.orooj.Vares.MainActivity.class, R.string.vares, 2, R.mipmap.kazim, 25, 1, 2, 30_000},
            {ir.quarizo.orooj.Aminalah.MainActivity.class, R.string.aminalah, 4, R.mipmap.farahmand, 45, 1, 2, 60_000},
            {ir.quarizo.orooj.Rajabiye.MainActivity.class, R.string.rajabiye, 1, R.mipmap.logo, 35, 1, 2, 48_000},
            {ir.quarizo.orooj.Jamesaghir.MainActivity.class, R.string.saghir, 1, R.mipmap.logo, 30, 1, 2, 50_000},
            {ir.quarizo.orooj.Jamekabir.MainActivity.class, R.string.jamekabire, 1, R.mipmap.samavati, 30, 1, 2, 40_000},
            {ir.quarizo.orooj.Arbaeen.MainActivity.class, R.string.arbaeen, 2, R.mipmap.motiee, 20, 1, 2, 36_000},
    };

    @SuppressWarnings("unchecked")
    static Activity open(Object[] m) {
        return ModuleJobs.open((Class<? extends Activity>) m[0], m[0] == MainActivity.class ? 2 : 4);
    }

    @Test
    public void rowsAndZoom() {
        for (Object[] m : MODULES) {
            Activity a = open(m);
            ModuleJobs.rows(a);
            ModuleJobs.zoom(a);
        }
    }

    /** Night mode and no translation, as the settings screen stores them, apply to the rows. */
    @SuppressWarnings("unchecked")
    @Test
    public void nightWithoutTranslation() {
        for (Object[] m : MODULES) {
            Activity a = ModuleJobs.nightWithoutTranslation((Class<? extends Activity>) m[0], m[0] == MainActivity.class ? 2 : 4);
            assertEquals(Color.WHITE, ModuleJobs.arabic(a, 0).getCurrentTextColor());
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
            if (m[0] != MainActivity.class) ModuleJobs.fileGone(a);
        }
    }

    /** Ziyarat Ashura's bundled reciter 1 plays at once, the list following it. */
    @Test
    public void ashuraBundledReciterPlays() throws Exception {
        Activity a = open(MODULES[0]);
        ModuleJobs.play(a, 20, 1);
        ModuleJobs.seek(a, 3, 49_000);
    }

    /** Ziyarat Ashura started with files that last three seconds. */
    static Activity ashura() {
        Activity a = open(MODULES[0]);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3_000, 0));
        return a;
    }

    /** The counter counts each completion of its clip, and the count stays when it is reopened
     * from the list's counter row; that row leaves the reciter's player (not started) playable. */
    @Test
    public void ashuraCounterCountsClipAndKeepsCount() throws Exception {
        Activity a = ashura();
        Screens.click(a, R.id.saad);
        Dialog counter = ShadowDialog.getLatestDialog();
        counter.findViewById(R.id.volume).performClick();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals("2", ((TextView) counter.findViewById(R.id.showcounter)).getText().toString());
        counter.findViewById(R.id.close).performClick();
        assertFalse(counter.isShowing());

        ModuleJobs.row(a, 41).performClick();
        counter = ShadowDialog.getLatestDialog();
        assertTrue(counter.isShowing());
        assertEquals("2", ((TextView) counter.findViewById(R.id.showcounter)).getText().toString());
        counter.findViewById(R.id.close).performClick();
        Screens.click(a, R.id.play);
        assertTrue(MainActivity.mp.isPlaying());
    }

    /** A recitation ends normally after the counter was opened and closed. */
    @Test
    public void ashuraRecitationEndsAfterCounter() {
        Activity a = ashura();
        Screens.click(a, R.id.selectmadahview);
        ShadowDialog.getLatestDialog().findViewById(R.id.selected1).performClick();
        Screens.click(a, R.id.saad);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Screens.click(a, R.id.play);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(MainActivity.mp.isPlaying());
        assertEquals(R.drawable.play_circle,
                shadowOf(((ImageView) a.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
    }

    /** A failed download leaves the reciter not downloaded, so it can't be chosen. */
    @Test
    public void ashuraFailedDownloadLeavesReciterUnchosen() throws Exception {
        Activity a = open(MODULES[0]);
        HttpServer server = FileServer.start(new File("target-none"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            Screens.click(a, R.id.selectmadahview);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.item5).performClick();
            for (int i = 0; i < 100 && dialog.findViewById(R.id.item5).getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            dialog.findViewById(R.id.selected5).performClick();
            assertTrue(dialog.isShowing());
            assertEquals(0, a.getSharedPreferences("ashora", 0).getInt("madah_5", 0));
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Arbaeen's info screen vibrates on its buttons only when vibration is set in the settings. */
    @Test
    public void arbaeenInfoVibratesOnlyWhenSet() {
        Activity matn = Screens.open(open(MODULES[8]), R.id.info);
        ShadowVibrator vibrator = shadowOf((Vibrator) matn.getSystemService(Context.VIBRATOR_SERVICE));
        Screens.click(matn, R.id.imageView2);
        assertEquals(0, vibrator.getMilliseconds());
        matn.getSharedPreferences("setting", 0).edit().putInt("vibre", 1).commit();
        Screens.click(matn, R.id.imageView2);
        assertEquals(30, vibrator.getMilliseconds());
    }
}
