/*
 * Tests Korsy, Rabana and the eight surah modules. The shared jobs loop over MODULES, passing each
 * row's type. The surah tests go through download, which serves stub zips from a local HTTP server
 * reached through proxy properties. It waits for each reciter's tick and for any progress dialog
 * to close, and assertPlays then checks the player against paths built by verse. Zips unpack under
 * data/data/ir.quarizo.orooj, relative to the working folder, so clean runs both before and after
 * each test. sdcard is one temp folder kept for the whole run.
 */
package ir.quarizo.orooj;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import server.FileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prayer modules, part 4: Korsy and Rabana, and the eight verse-by-verse surahs of Soreha. */
@RunWith(RobolectricTestRunner.class)
public class ModulesPart4Test {

    /** A surah module: its folder suffix, surah number, reciters in dialog order (a reciter
     * named "*" plays the one file named next), and its last verse. */
    private static final Object[][] SURAHS = {
            {ir.quarizo.orooj.Yasin.MainActivity.class, "yasin", "036", "basset jabril *", "hedayat036.mp3", 83},
            {ir.quarizo.orooj.Yusuf.MainActivity.class, "yusuf", "012", "jabril *", "012_yosif.mp3", 111},
            {ir.quarizo.orooj.Ankabut.MainActivity.class, "ankabut", "029", "jabril maher *", "hedayat036.mp3", 69},
            {ir.quarizo.orooj.Arrum.MainActivity.class, "arrum", "030", "jabril *", "hedayat036.mp3", 60},
            {ir.quarizo.orooj.Dukhan.MainActivity.class, "dukhan", "044", "basset jabril *", "hedayat036.mp3", 59},
            {ir.quarizo.orooj.Anaam.MainActivity.class, "anaam", "006", "jabril", null, 165},
            {ir.quarizo.orooj.Arrahman.MainActivity.class, "arrahman", "055", "basset jabril parhizkar *", "hedayat036.mp3", 78},
            {ir.quarizo.orooj.Waghee.MainActivity.class, "waghee", "056", "basset jabril maher parhizkar *", "hedayat036.mp3", 96},
    };

    /** Module, the type Soreha passes, its info text. */
    static final Object[][] MODULES = {
            {ir.quarizo.orooj.Korsy.MainActivity.class, 1, R.string.korsy},
            {ir.quarizo.orooj.Rabana.MainActivity.class, 4, R.string.rabana},
            {ir.quarizo.orooj.Yasin.MainActivity.class, 4, R.string.yasin},
            {ir.quarizo.orooj.Yusuf.MainActivity.class, 4, R.string.yusuf},
            {ir.quarizo.orooj.Ankabut.MainActivity.class, 4, R.string.ankabut},
            {ir.quarizo.orooj.Arrum.MainActivity.class, 4, R.string.arrum},
            {ir.quarizo.orooj.Dukhan.MainActivity.class, 4, R.string.dukhan},
            {ir.quarizo.orooj.Anaam.MainActivity.class, 4, R.string.anaam},
            {ir.quarizo.orooj.Arrahman.MainActivity.class, 4, R.string.arrahman},
            {ir.quarizo.orooj.Waghee.MainActivity.class, 4, R.string.waghee},
    };

    /** The device's external storage: one folder for the whole run, as on a device, since the
     * surah modules keep their zip's path under it in a static field. */
    private static File sdcard;

    /**
     * Runs before every test, pointing external storage at the shared folder.
     */
    @Before
    public void device() throws Exception {
        // Created lazily the first time and never replaced, so every test sees the same path the
        // modules may already hold in their static field.
        if (sdcard == null) sdcard = java.nio.file.Files.createTempDirectory("sdcard").toFile();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        // Cleaning first as well means folders left by an aborted run can't make verse files exist
        // before a download.
        clean();
    }

    /** Removes the reciter folders the surahs unzip into (relative to the working folder). */
    @After
    public void clean() {
        // Reciter "*" maps to the hedayat folder. For Yasin, "basset jabril *" gives basset_yasin,
        // jabril_yasin and hedayat_yasin.
        for (Object[] s : SURAHS)
            for (String r : ((String) s[3]).split(" "))
                delete(new File("data/data/ir.quarizo.orooj/" + (r.equals("*") ? "hedayat" : r) + "_" + s[1]));
        // Then removes the three parents, deepest first. File.delete removes only empty folders,
        // so any that still hold other files stay.
        for (String empty : new String[]{"data/data/ir.quarizo.orooj", "data/data", "data"}) new File(empty).delete();
    }

    @Test
    public void rowsShow() {
        // main casts column 0 to the activity class, and column 1 is the type Soreha passes.
        for (Object[] m : MODULES) ModuleJobs.rows(ModuleJobs.open(main(m), (int) m[1]));
    }

    @Test
    public void nightWithoutTranslation() {
        for (Object[] m : MODULES) ModuleJobs.nightWithoutTranslation(main(m), (int) m[1]);
    }

    @Test
    public void zoom() {
        for (Object[] m : MODULES) ModuleJobs.zoom(ModuleJobs.open(main(m), (int) m[1]));
    }

    @Test
    public void info() {
        for (Object[] m : MODULES) ModuleJobs.info(ModuleJobs.open(main(m), (int) m[1]), (int) m[2]);
    }

    @Test
    public void header() {
        for (Object[] m : MODULES) ModuleJobs.header(ModuleJobs.open(main(m), (int) m[1]));
    }

    @Test
    public void korsyAndRabanaDownloadPlayFollowAndSeek() throws Exception {
        Activity korsy = ModuleJobs.open(ir.quarizo.orooj.Korsy.MainActivity.class, 1);
        // Korsy's reciter 8 gives the manshavi header. Playback at second 21 marks row 2, and row
        // 3 seeks to 26,000 ms.
        ModuleJobs.recite(korsy, 8, R.mipmap.manshavi);
        ModuleJobs.play(korsy, 21, 2);
        ModuleJobs.seek(korsy, 3, 26_000);
        // Switches to reciter 6 on the same activity, so the row tap below is checked against the
        // new reciter's timing.
        ModuleJobs.recite(korsy, 6, R.mipmap.alghamed);
        ModuleJobs.row(korsy, 3).performClick();
        // Runs the tap's posted work before reading the position; row 3 must land between row 2
        // (21,000) and row 4 (37,000).
        ShadowLooper.idleMainLooper();
        int at = ModuleJobs.player(korsy).getCurrentPosition();
        assertTrue("row 3 starts after row 2 (0:21) and before row 4 (0:37)", at > 21_000 && at < 37_000);
        ModuleJobs.fileGone(korsy);

        // Rabana is started with type 4, the type Soreha passes, as in MODULES.
        Activity rabana = ModuleJobs.open(ir.quarizo.orooj.Rabana.MainActivity.class, 4);
        ModuleJobs.recite(rabana, 1, R.mipmap.rabana);
        ModuleJobs.play(rabana, 92, 1);
        ModuleJobs.seek(rabana, 2, 166_000);
        ModuleJobs.fileGone(rabana);
    }

    /** All reciters download into one dialog; each one chosen plays: verse after verse with the
     * list marking the verse, or its one file. */
    @Test
    public void surahZipsDownloadUnzipAndPlayVerseAfterVerse() throws Exception {
        for (Object[] s : SURAHS) {
            Activity a = ModuleJobs.open(main(s), 4);
            String[] reciters = ((String) s[3]).split(" ");
            // Every reciter in column 3 is downloaded into the one dialog before any is chosen.
            Dialog dialog = download(a, reciters.length);
            for (int n = 1; n <= reciters.length; n++) {
                // The first pass uses the dialog that download returns still open; later passes
                // open it again from the header.
                if (n > 1) {
                    Screens.click(a, R.id.selectmadahview);
                    dialog = ShadowDialog.getLatestDialog();
                }
                // The ids are found by name because the number in selectedN follows the reciter's
                // place.
                dialog.findViewById(ModuleJobs.id(a, "selected" + n)).performClick();
                ShadowLooper.idleMainLooper();
                Screens.click(a, R.id.play);
                // A "*" reciter plays the one file named in column 4, e.g.
                // hedayat_yasin/hedayat036.mp3.
                if (reciters[n - 1].equals("*")) {
                    assertPlays(a, "hedayat_" + s[1] + "/" + s[4]);
                } else {
                    assertPlays(a, verse(s, reciters[n - 1], 0));
                    // download makes each file last 1,000 ms, so 1,100 ms of idling finishes verse
                    // 0 and starts verse 1, which the list then marks with the border.
                    ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
                    assertPlays(a, verse(s, reciters[n - 1], 1));
                    assertEquals(1, a.getClass().getField("PlayingItemPost").getInt(null));
                    assertEquals(R.drawable.border, shadowOf(ModuleJobs.row(a, 1).getBackground()).getCreatedFromResId());
                    // The last verse from column 5 must exist with data, showing the whole zip was
                    // unpacked, e.g. basset_yasin/036083.mp3.
                    assertTrue(new File(verse(s, reciters[n - 1], (Integer) s[5])).length() > 0);
                }
                // A second click pauses playback before the next reciter is chosen.
                Screens.click(a, R.id.play);
            }
        }
    }

    @Test
    public void surahRowTapPlaysFromThatVerse() throws Exception {
        for (Object[] s : SURAHS) {
            Activity a = ModuleJobs.open(main(s), 4);
            // Downloads only the first reciter and chooses it at once in the returned dialog.
            download(a, 1).findViewById(ModuleJobs.id(a, "selected1")).performClick();
            ShadowLooper.idleMainLooper();
            // Tapping row 3 must start verse 3 of that reciter and set PlayingItemPost to 3.
            ModuleJobs.row(a, 3).performClick();
            assertPlays(a, verse(s, ((String) s[3]).split(" ")[0], 3));
            assertEquals(3, a.getClass().getField("PlayingItemPost").getInt(null));
            Screens.click(a, R.id.play);
        }
    }

    /** Play before a reciter is chosen only asks for one: the player is left alone (a pause in its
     * error state would complete and run on the verses) and no verse is counted. */
    @Test
    public void surahPlayBeforeAReciterOnlyAsksForOne() throws Exception {
        for (Object[] s : SURAHS) {
            Activity a = ModuleJobs.open(main(s), 4);
            // The static counter is read by reflection and compared after idling, so any verse run
            // on the player would show up as a change.
            int counter = a.getClass().getField("counter").getInt(null);
            int toasts = ShadowToast.shownToastCount();
            a.findViewById(R.id.play).performClick();
            // The click must not leave the player in its error state.
            assertNotEquals(ShadowMediaPlayer.State.ERROR, shadowOf(ModuleJobs.player(a)).getState());
            // Three idle seconds give a completion time to fire if one were going to.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Exactly one toast, the request to choose a reciter.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(counter, a.getClass().getField("counter").getInt(null));
        }
    }

    /** Each surah's UnzipUtil throws when its archive is not there, so its task reports the
     * failure. */
    @Test
    public void surahUnzipThrowsForAMissingArchive() {
        // Neither path exists, and each surah package has its own UnzipUtil, so all eight are
        // tried.
        String zip = "target/missing.zip", to = "target/unzipped/";
        ThrowingRunnable[] unzips = {
                () -> new ir.quarizo.orooj.Yasin.utils.UnzipUtil(zip, to).unzip(),
                () -> new ir.quarizo.orooj.Yusuf.utils.UnzipUtil(zip, to).unzip(),
                () -> new ir.quarizo.orooj.Ankabut.utils.UnzipUtil(zip, to).unzip(),
                () -> new ir.quarizo.orooj.Arrum.utils.UnzipUtil(zip, to).unzip(),
                () -> new ir.quarizo.orooj.Dukhan.utils.UnzipUtil(zip, to).unzip(),
                () -> new ir.quarizo.orooj.Anaam.utils.UnzipUtil(zip, to).unzip(),
                () -> new ir.quarizo.orooj.Arrahman.utils.UnzipUtil(zip, to).unzip(),
                () -> new ir.quarizo.orooj.Waghee.utils.UnzipUtil(zip, to).unzip()};
        // Every one must throw IOException, not return quietly.
        for (ThrowingRunnable unzip : unzips) assertThrows(IOException.class, unzip);
    }

    /** A downloaded zip that does not unzip leaves its reciter undownloaded: not ticked when the
     * dialog opens again. */
    @Test
    public void surahZipThatDoesNotUnzipIsNotTicked() throws Exception {
        // Builds a server tree with the same app-server.example/Orooj/<folder> paths and zip names
        // as stubs/server. Each file holds the bytes "not a zip", so the download succeeds but the
        // unzip fails.
        File root = java.nio.file.Files.createTempDirectory("server").toFile();
        for (Object[] s : SURAHS) {
            File folder = new File(root, "app-server.example/Orooj/" + s[1]);
            folder.mkdirs();
            for (String zip : new File("stubs/server/app-server.example/Orooj/" + s[1]).list())
                java.nio.file.Files.write(new File(folder, zip).toPath(), "not a zip".getBytes());
        }
        HttpServer server = FileServer.start(root);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            for (Object[] s : SURAHS) {
                Activity a = ModuleJobs.open(main(s), 4);
                Screens.click(a, R.id.selectmadahview);
                Dialog dialog = ShadowDialog.getLatestDialog();
                dialog.findViewById(ModuleJobs.id(a, "item1")).performClick();
                View item = dialog.findViewById(ModuleJobs.id(a, "item1"));
                // Waits up to 500 rounds of 20 ms, until item1 shows again and no unzip progress
                // dialog is open.
                for (int i = 0; i < 500 && (item.getVisibility() != View.VISIBLE || unzipping()); i++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
                // Cancelling and reopening makes the dialog read the stored state again for its
                // tick.
                dialog.findViewById(R.id.cancelbtn).performClick();
                Screens.click(a, R.id.selectmadahview);
                View tick = ShadowDialog.getLatestDialog().findViewById(ModuleJobs.id(a, "tick1"));
                // The surah's folder name is the failure message.
                assertNotEquals(s[1].toString(), View.VISIBLE, tick.getVisibility());
            }
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Downloads reciters 1..count one after the other in one reciter dialog, each until it is
     * ticked and unzipped. */
    private static Dialog download(Activity a, int count) throws Exception {
        // Every file now reports 1,000 ms. It is set before any reciter is chosen, so the verse
        // timing in the tests above holds.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Screens.click(a, R.id.selectmadahview);
        Dialog dialog = ShadowDialog.getLatestDialog();
        HttpServer server = FileServer.start(new File("stubs/server"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            for (int n = 1; n <= count; n++) {
                dialog.findViewById(ModuleJobs.id(a, "item" + n)).performClick();
                View tick = dialog.findViewById(ModuleJobs.id(a, "tick" + n));
                // Waits up to 500 rounds of 20 ms for both the tick and the end of any unzip
                // progress dialog.
                for (int i = 0; i < 500 && (tick.getVisibility() != View.VISIBLE || unzipping()); i++) {
                    Thread.sleep(20);
                    ShadowLooper.idleMainLooper();
                }
                // Checked after the loop, so a timeout fails here and does not surface later in
                // playback.
                assertEquals(View.VISIBLE, tick.getVisibility());
            }
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // The dialog must still be open, because callers choose a reciter from it.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * True while the newest dialog is a ProgressDialog that is still showing.
     */
    private static boolean unzipping() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest instanceof ProgressDialog && latest.isShowing();
    }

    private static void assertPlays(Activity a, String file) throws Exception {
        // Paths from verse already start with data/; the short "*" paths get the app folder
        // prefix.
        if (!file.startsWith("data/")) file = "data/data/ir.quarizo.orooj/" + file;
        assertTrue(ModuleJobs.player(a).isPlaying());
        assertEquals(DataSource.toDataSource(file), shadowOf(ModuleJobs.player(a)).getDataSource());
        assertTrue(file, new File(file).length() > 0);
        // While playing, the play button must show the pause icon.
        assertEquals(R.drawable.pause_circle,
                shadowOf(((ImageView) a.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Reciter, folder, surah number and a three-digit verse, e.g. jabril, yusuf, "012", 5 gives
     * data/data/ir.quarizo.orooj/jabril_yusuf/012005.mp3.
     */
    private static String verse(Object[] s, String reciter, int n) {
        return String.format("data/data/ir.quarizo.orooj/%s_%s/%s%03d.mp3", reciter, s[1], s[2], n);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> main(Object[] m) {
        return (Class<? extends Activity>) m[0];
    }

    /**
     * Deletes children first, since File.delete fails on a folder that is not empty. listFiles
     * gives null for a plain or missing file, which ends the recursion.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
