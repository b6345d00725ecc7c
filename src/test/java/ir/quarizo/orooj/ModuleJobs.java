package ir.quarizo.orooj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import server.FileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs every prayer module (activity_main_korsy, item, dialog_madah_*, activity_matn) does,
 * run on one module. Start it with {@link #open} as the Doa menu does, then call the job.
 */
public final class ModuleJobs {

    private ModuleJobs() {
    }

    /** Starts the module's MainActivity as Doa does (int extra "type"), on a device where storage
     * access is granted, whose decoder reports ten minutes for a file on storage or a bundled sound
     * (and none for a path with no file), and whose players refuse calls in the wrong state as a
     * device does (prepare() with no file throws). */
    public static Activity open(Class<? extends Activity> main, int type) {
        shadowOf((android.app.Application) Screens.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.decoder(600_000);
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        return Screens.start(new Intent(Screens.app(), main).putExtra("type", type));
    }

    /** Rows from the database asset: Arabic with its translation. */
    public static void rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.main_list);
        assertTrue("no rows", list.getAdapter().getItemCount() > 1);
        assertFalse(arabic(a, 0).getText().toString().isEmpty());
        TextView farsi = row(a, 0).findViewById(R.id.itm_farsi);
        assertEquals(View.VISIBLE, farsi.getVisibility());
        assertFalse(farsi.getText().toString().isEmpty());
    }

    /** Night mode and no translation, set in prefs "setting" (as Setting_activity stores them),
     * apply when the module opens: night background, rows without the Persian line. */
    public static Activity nightWithoutTranslation(Class<? extends Activity> main, int type) {
        Screens.app().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("night", 0).putInt("tarjome", 0).commit();
        Activity a = open(main, type);
        assertEquals(R.mipmap.app_bg_night,
                shadowOf(a.findViewById(R.id.mainbackground).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.itm_farsi).getVisibility());
        return a;
    }

    /** Zoom in stores font_size + 1 and the rows grow; zoom out stops at 5. */
    public static void zoom(Activity a) {
        SharedPreferences setting = a.getSharedPreferences("setting", Context.MODE_PRIVATE);
        float before = arabic(a, 0).getTextSize();
        int size = setting.getInt("font_size", 12);
        Screens.click(a, R.id.zoomin);
        assertEquals(size + 1, setting.getInt("font_size", 12));
        assertTrue(arabic(a, 0).getTextSize() > before);
        setting.edit().putInt("font_size", 5).commit();
        Screens.click(a, R.id.zoomout);
        assertEquals(5, setting.getInt("font_size", 12));
    }

    /** Info opens the module's Matn with a title and the text of its string. */
    public static void info(Activity a, int text) {
        Activity matn = Screens.open(a, R.id.info);
        assertFalse(((TextView) matn.findViewById(R.id.textView)).getText().toString().isEmpty());
        WebView web = matn.findViewById(R.id.webview1);
        assertEquals(matn.getString(text), shadowOf(web).getLastLoadData().data);
    }

    /** Share, settings and the drawer of the header and footer. */
    public static void header(Activity a) {
        assertEquals(Intent.ACTION_CHOOSER, Screens.click(a, R.id.ic_share).getAction());
        assertEquals(Setting_activity.class.getName(),
                Screens.click(a, R.id.settingview).getComponent().getClassName());
        assertEquals(6, ((ListView) a.findViewById(R.id.right_drawer)).getAdapter().getCount());
    }

    /**
     * The reciter dialog: reciter n can't be chosen before its download; its download from the
     * server stand-in fills the ring, and the reopened dialog ticks it; chosen, the header shows
     * picture.
     */
    public static void recite(Activity a, int n, int picture) throws Exception {
        Screens.click(a, R.id.selectmadahview);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(id(a, "selected" + n)).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());

        HttpServer server = FileServer.start(new File("stubs/server"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        DonutProgress ring = null;
        try {
            dialog.findViewById(id(a, "item" + n)).performClick();
            ring = ring(a, dialog);
            for (int i = 0; i < 500 && ring.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(a.getClass().getName(), 100f, ring.getProgress(), 0f);
        dialog.findViewById(R.id.cancelbtn).performClick();
        Screens.click(a, R.id.selectmadahview);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(id(a, "tick" + n)).getVisibility());

        dialog.findViewById(id(a, "selected" + n)).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        ImageView header = a.findViewById(R.id.selectmadahview);
        assertEquals(picture, shadowOf(header.getDrawable()).getCreatedFromResId());
    }

    /** Play (after recite): the list follows the subtitle; after the given seconds the row is
     * scrolled to and marked, the row before it clear, and the time label runs. Pause stops. */
    public static void play(Activity a, int seconds, int row) throws Exception {
        Screens.click(a, R.id.play);
        assertTrue(player(a).isPlaying());
        assertEquals(R.drawable.pause_circle, shadowOf(((ImageView) a.findViewById(R.id.play)).getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        assertEquals(row, a.getClass().getField("PlayingItemPost").getInt(null));
        assertTrue(((TextView) a.findViewById(R.id.text)).getText().toString().length() > 0);
        assertEquals(R.drawable.border, shadowOf(row(a, row).getBackground()).getCreatedFromResId());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row(a, row - 1).getBackground()).getColor());
        Screens.click(a, R.id.play);
        assertFalse(player(a).isPlaying());
    }

    /** A row tap (not playing, reciter chosen) seeks to that row's time and plays. */
    public static void seek(Activity a, int row, int millis) throws Exception {
        row(a, row).performClick();
        ShadowLooper.idleMainLooper();
        MediaPlayer mp = player(a);
        assertTrue(mp.isPlaying());
        assertEquals(millis, mp.getCurrentPosition());
    }

    /** While reciter n plays, a download that fails (nothing answers) of another reciter, or of
     * n again where the module has one, leaves the list following the playing one. */
    public static void failedDownloadWhilePlaying(Activity a, int n) throws Exception {
        Screens.click(a, R.id.selectmadahview);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int other = dialog.findViewById(id(a, "item2")) == null ? n : n == 1 ? 2 : 1;
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        try {
            dialog.findViewById(id(a, "item" + other)).performClick();
            View ring = ring(a, dialog);
            for (int i = 0; i < 500 && ring.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(View.VISIBLE, dialog.findViewById(id(a, "item" + other)).getVisibility());
        dialog.findViewById(R.id.cancelbtn).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(a.getClass().getName(), player(a).isPlaying());
    }

    /** With the chosen reciter's file gone from storage, the module opened again asks for a
     * reciter on play, as before a choice, and starts no player without a file. */
    public static void fileGone(Activity a) throws Exception {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(
                Environment.getExternalStorageDirectory().toPath())) {
            files.map(java.nio.file.Path::toFile).filter(File::isFile).forEach(f -> {
                f.delete();
                ShadowMediaPlayer.addException(DataSource.toDataSource(f.getPath()), new java.io.IOException("no file"));
            });
        }
        Activity again = open(a.getClass(), a.getIntent().getIntExtra("type", 0));
        int toasts = ShadowToast.shownToastCount();
        Screens.click(again, R.id.play);
        assertEquals(a.getClass().getName(), toasts + 1, ShadowToast.shownToastCount());
        assertFalse(player(again).isPlaying());
    }

    /** The download ring that shows in the reciter dialog. */
    private static DonutProgress ring(Activity a, Dialog dialog) {
        DonutProgress ring = null;
        for (int i = 0; i <= 20; i++) {
            View v = dialog.findViewById(id(a, "prg" + i));
            if (v != null && v.getVisibility() == View.VISIBLE) ring = (DonutProgress) v;
        }
        return ring;
    }

    static MediaPlayer player(Activity a) throws Exception {
        return (MediaPlayer) a.getClass().getField("mp").get(null);
    }

    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.main_list);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView.findViewById(R.id.card);
    }

    static TextView arabic(Activity a, int position) {
        return row(a, position).findViewById(R.id.itm_arabi);
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
