/*
 * Runs each of the ten Doa-menu modules through the shared jobs in ModuleJobs, one test per job,
 * with the MODULES table giving each module's expected values by column position. Every test
 * starts a fresh activity for each row through open. reciteAndPlay chains recite, play, seek and
 * fileGone on one activity in that order. Mashmol takes its own recite path, which downloads from
 * a local file server. Two tests cover one module each: Arafe playing past an hour and Adile's
 * answer to the storage permission.
 */
package ir.quarizo.orooj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import server.FileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /**
     * Column 0 holds the activity class, and the cast is unchecked because the table is an
     * Object[][]; every module here is started with type 4.
     */
    @SuppressWarnings("unchecked")
    static Activity open(Object[] m) {
        return ModuleJobs.open((Class<? extends Activity>) m[0], 4);
    }

    /**
     * Both jobs run on the same activity, so zoom acts on the rows that rows has just checked.
     */
    @Test
    public void rowsAndZoom() {
        for (Object[] m : MODULES) {
            Activity a = open(m);
            ModuleJobs.rows(a);
            ModuleJobs.zoom(a);
        }
    }

    /** Night mode and the translation switch, as Setting_activity stores them, apply to the rows. */
    @Test
    public void nightAndTranslation() {
        for (Object[] m : MODULES) {
            // Written before each open so the module reads these values when it starts; night 0
            // and tarjome 0 are the values that the asserts below expect to give white Arabic text
            // and a hidden Persian line.
            Screens.app().getSharedPreferences("setting", 0).edit().putInt("night", 0).putInt("tarjome", 0).commit();
            View row = ModuleJobs.row(open(m), 0);
            assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.itm_arabi)).getCurrentTextColor());
            assertEquals(View.GONE, row.findViewById(R.id.itm_farsi).getVisibility());
        }
    }

    @Test
    public void info() {
        // Column 1 is the module's info string resource.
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
            // Mashmol's row skips ModuleJobs.recite; reciteMashmol uses reciter 1 and checks for
            // farahmand, the same values as its columns 2 and 3.
            if (m[0] == ir.quarizo.orooj.Mashmol.MainActivity.class) reciteMashmol(a);
            else ModuleJobs.recite(a, (int) m[2], (int) m[3]);
            // Columns 4 and 5 give a second of playback and the row marked then, e.g. Arafe at
            // second 68 marks row 2; columns 6 and 7 give a row and its table time, e.g. Arafe row
            // 3 at 86,000 ms.
            ModuleJobs.play(a, (int) m[4], (int) m[5]);
            ModuleJobs.seek(a, (int) m[6], (int) m[7]);
            ModuleJobs.fileGone(a);
        }
    }

    /** Arafe's recitation runs past an hour; there the list follows its subtitle's hour form, and
     * the time label counts hours. */
    @Test
    public void arafePastAnHour() throws Exception {
        Activity a = open(MODULES[0]);
        // Every data source now reports 7,200,000 ms, two hours. It is set before recite, so the
        // file chosen there gets this duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7_200_000, 0));
        ModuleJobs.recite(a, 1, R.mipmap.ansariyan);
        // 3,661,000 ms is 3,600,000 + 60,000 + 1,000, which is 1 h 1 min 1 s. After 3 more idle
        // seconds the label reads about 01:01:04, and the prefix "01:01:0" still holds.
        ModuleJobs.seek(a, 131, 3_661_000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(131, ir.quarizo.orooj.Arafe.MainActivity.PlayingItemPost);
        String label = ((TextView) a.findViewById(R.id.text)).getText().toString();
        assertTrue(label, label.startsWith("01:01:0"));
    }

    /** Adile asks to read storage: refused, its message; granted, the reciter dialog. */
    @Test
    public void adilePermissionAnswer() {
        Activity a = open(MODULES[8]);
        // With the permission denied, the click must request it instead of going straight to the
        // dialog.
        shadowOf(a.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.click(a, R.id.selectmadahview);
        String[] asked = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // The answer is delivered by calling the callback directly with request code 1000 and the
        // permissions that were requested.
        a.onRequestPermissionsResult(1000, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("دسترسی ندارید.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        a.onRequestPermissionsResult(1000, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The same request, now granted, must show the reciter dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.selected1).isShown());
    }

    /** Mashmol's finished download ticks its reciter when the dialog opens again. */
    static void reciteMashmol(Activity a) throws Exception {
        // The cancel button is kept so the loop can watch its text, which the download changes
        // when it ends.
        Screens.click(a, R.id.selectmadahview);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button back = dialog.findViewById(R.id.cancelbtn);
        // The proxy properties send the JVM's plain HTTP requests to this local server, which
        // serves the stubs/server tree in place of the real host.
        HttpServer server = FileServer.start(new File("stubs/server"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            dialog.findViewById(R.id.item1).performClick();
            // Polls up to 500 times at 20 ms, about 10 s, idling the main looper so posted UI
            // updates run. It stops once the cancel button shows the label the finished download
            // sets.
            for (int i = 0; i < 500 && !back.getText().toString().equals("بازگشت"); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // Closing and reopening the dialog makes it show the stored download state, so the tick
        // proves that state was saved.
        back.performClick();
        Screens.click(a, R.id.selectmadahview);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tick1).getVisibility());
        dialog.findViewById(R.id.selected1).performClick();
        ImageView header = a.findViewById(R.id.selectmadahview);
        // Choosing the downloaded reciter must set the header to the farahmand picture.
        assertEquals(R.mipmap.farahmand, shadowOf(header.getDrawable()).getCreatedFromResId());
    }
}
