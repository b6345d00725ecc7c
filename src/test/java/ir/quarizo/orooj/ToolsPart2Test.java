/*
 * Covers the rest of the Tools menu: where each item leads, the azan alarm switches, what happens
 * when an alarm fires, voice downloads and the live tiles. @Before grants the network-state
 * permission and installs the Screens.decoder stub, so bundled sounds and files on storage report
 * a length of 1000 ms. @After stops any local HTTP server and clears the proxy properties, so
 * later tests are not routed to a stale port. Services the app asks to start are only queued, so
 * runServices plays the system's part; the alarm tests then read the schedule from the shadow
 * AlarmManager.
 */
package ir.quarizo.orooj;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import ir.quarizo.orooj.AlarmManager.alert.AlarmAlertActivity;
import ir.quarizo.orooj.AlarmManager.service.AlarmService;
import ir.quarizo.orooj.AlarmManager.service.AlarmServiceBroadcastReciever;
import ir.quarizo.orooj.liveall.BaseActivity;
import ir.quarizo.orooj.utils.Constant;
import ir.quarizo.orooj.utils.PrayTime;
import server.FileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsPart2Test {
    /**
     * Sample voice files, served by the stub server and copied onto storage by the firing test.
     */
    private static final File VOICES = new File("stubs/server/app-server.example/Orooj/azan");
    private HttpServer server;

    @Before
    public void device() {
        // granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Every playable source lasts 1000 ms; the firing test idles 1100 ms to get past the end.
        Screens.decoder(1000);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static Activity tools() {
        return Screens.open(Screens.launch(), R.id.h_tools);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) Screens.app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Runs the services the app asked to start (the system would). */
    private static void runServices() {
        // Pulls queued service intents until none remain. Each one is delivered to a new
        // AlarmService through create and a single startCommand with start id 1, whatever
        // component the intent names.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            Robolectric.buildService(AlarmService.class, i).create().startCommand(0, 1);
    }

    /**
     * The JVM's http.proxyHost and http.proxyPort send plain HTTP connections through this local
     * port, so the app's URLs reach the stub server, or a closed port, without being changed.
     */
    private static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    @Test
    public void toolsOpensItsSevenItems() {
        Activity tools = tools();
        int[] items = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7};
        // screens[i] is the activity expected behind items[i]. Each one is also started, to show
        // it builds.
        Class<?>[] screens = {GhebleNama.class, Zekrroz.class, Oghat.class, SalavatShomar.class,
                Tasbihat.class, BaseActivity.class, AzanSetting.class};
        for (int i = 0; i < items.length; i++) {
            Intent next = Screens.click(tools, items[i]);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertNotNull(Screens.start(next));
        }
    }

    @Test
    public void zohrSwitchSchedulesItsNextTimeAndOffCancels() {
        Activity azan = Screens.open(tools(), R.id.item7);
        // Idling runs the click handlers, and runServices then does the scheduling work the
        // service performs.
        azan.findViewById(R.id.switch_zohr_sw).performClick();
        ShadowLooper.idleMainLooper();
        runServices();
        ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        String zohr = new PrayTime().main(35.70290756, 51.34975815)[2];
        // The trigger time, read as HH:mm in the default zone, must equal PrayTime's slot 2 for
        // Tehran's coordinates.
        assertEquals(zohr, String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        // The alarm is the next occurrence: later than now and at most one day ahead.
        assertTrue(ahead > 0 && ahead <= 24 * 3600 * 1000L);

        azan.findViewById(R.id.switch_zohr_sw).performClick();
        ShadowLooper.idleMainLooper();
        runServices();
        // The second tap switches it off, and once the service has run nothing is left scheduled.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    /** In the background, where the platform refuses to start a service, the receiver schedules
     * the next alarm itself. */
    @Test
    public void alarmReceiverInTheBackgroundSchedulesTheNextAlarm() {
        Activity azan = Screens.open(tools(), R.id.item7);
        azan.findViewById(R.id.switch_maghreb_sw).performClick();
        ShadowLooper.idleMainLooper();
        while (alarms().getNextScheduledAlarm() != null) ;
        // startService throws here as the platform does for a background app, which sends the
        // receiver down its own scheduling path.
        Context background = new ContextWrapper(Screens.app()) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service " + service + ": app is in background");
            }
        };
        new AlarmServiceBroadcastReciever().onReceive(background, new Intent());
        ShadowLooper.idleMainLooper();
        assertNotNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void firedAlarmPlaysTheChosenVoiceAndReschedules() throws Exception {
        // Puts a sample voice at the storage path the app reads, where the decoder stub finds it
        // as a file on storage.
        File voice = new File(Environment.getExternalStorageDirectory(), "Orooj/azan/azan_moazenzadeh1.mp3");
        voice.getParentFile().mkdirs();
        Files.copy(new File(VOICES, voice.getName()).toPath(), voice.toPath());
        Activity azan = Screens.open(tools(), R.id.item7);
        // The preferences choose voice 5 and set madah_5 to 1 before the switch is turned on.
        azan.getSharedPreferences("azan", Context.MODE_PRIVATE).edit().putInt("madah_5", 1).putInt("madah", 5).commit();
        azan.findViewById(R.id.switch_maghreb_sw).performClick();
        ShadowLooper.idleMainLooper();
        runServices();

        // Firing the scheduled alarm and running its services must start AlarmAlertActivity.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        runServices();
        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
        ActivityController<AlarmAlertActivity> controller = Robolectric.buildActivity(AlarmAlertActivity.class, alert).setup();
        // voice 5 plays (no fall-back to the bundled one) to its end, which closes the alert
        assertEquals(0, azan.getSharedPreferences("azan", Context.MODE_PRIVATE).getInt("madah_1", 0));
        // 1100 ms runs past the 1000 ms length the decoder reports, so playback completes and
        // closes the alert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(controller.get().isFinishing());

        while (alarms().getNextScheduledAlarm() != null) ; // forget what is scheduled: leaving must schedule again
        // Tearing down the alert is what must schedule the next alarm, which has to match PrayTime
        // slot 5 for Tehran.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        runServices();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms().peekNextScheduledAlarm().triggerAtTime);
        assertEquals(new PrayTime().main(35.70290756, 51.34975815)[5],
                String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
    }

    private static Dialog voiceList(Activity azan) {
        // The storage permissions are granted before the list opens, because the list works with
        // files on external storage.
        shadowOf(azan.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.click(azan, R.id.azan_list);
        return ShadowDialog.getLatestDialog();
    }

    private static void waitUntilGone(View progress) throws InterruptedException {
        // Polls up to 500 times at 20 ms intervals, about 10 s in all, idling the main looper each
        // time so work posted from the download thread gets run. It stops once the progress view
        // is no longer VISIBLE, and the assertions that follow decide the outcome.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void voiceDownloadsFromTheServerThenIsChosenAndPreviewed() throws Exception {
        // Serves the stubs/server folder, and the proxy points the app's requests at it.
        server = FileServer.start(new File("stubs/server"));
        proxyTo(server.getAddress().getPort());
        Activity azan = Screens.open(tools(), R.id.item7);
        Dialog list = voiceList(azan);
        list.findViewById(R.id.item2).performClick();
        waitUntilGone(list.findViewById(R.id.prg1));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tick2).getVisibility());
        File got = new File(Environment.getExternalStorageDirectory(), "Orooj/azan/azan_ghalvash.mp3");
        // The downloaded file must be exactly as long as the sample, so the whole file was
        // written.
        assertEquals(new File(VOICES, "azan_ghalvash.mp3").length(), got.length());

        list.findViewById(R.id.selected2).performClick();
        assertEquals("مصطفی غلوش", ((TextView) azan.findViewById(R.id.text_azan)).getText().toString());
        Screens.click(azan, R.id.play_azan);
        // The preview plays through the static player AzanSetting.mp.
        assertTrue(AzanSetting.mp.isPlaying());
    }

    @Test
    public void failedDownloadLeavesTheVoiceUnchosable() throws Exception {
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the proxied download is refused.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        proxyTo(closed);
        Activity azan = Screens.open(tools(), R.id.item7);
        Dialog list = voiceList(azan);
        list.findViewById(R.id.item3).performClick();
        waitUntilGone(list.findViewById(R.id.prg2));
        // After the failure the tick stays INVISIBLE, and tapping the row to select it leaves the
        // dialog open.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tick3).getVisibility());
        list.findViewById(R.id.selected3).performClick();
        assertTrue(list.isShowing());
    }

    @Test
    public void liveTilesHandTheirLinksToMxPlayer() {
        Activity live = Screens.open(tools(), R.id.item6);
        // With the player package absent, the tile starts nothing and shows a dialog instead.
        assertNull(Screens.click(live, R.id.layou1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the offer to install it

        PackageInfo mx = new PackageInfo();
        mx.packageName = Constant.packageMXPlayer;
        // Registering a package under the name in Constant.packageMXPlayer makes the app treat it
        // as installed. The tile then starts ACTION_VIEW for LINK1, aimed at that package.
        shadowOf(live.getPackageManager()).installPackage(mx);
        Intent play = Screens.click(live, R.id.layou1);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Constant.packageMXPlayer, play.getPackage());
        assertEquals(Uri.parse(Constant.LINK1), play.getData());

        // The fourth tile starts nothing directly and opens the bottom sheet held in
        // BaseActivity.bottomSheetDialogFragment; the sheet's channel3 entry starts the viewer for
        // LINK4_3.
        assertNull(Screens.click(live, R.id.layou4));
        Dialog sheet = BaseActivity.bottomSheetDialogFragment.getDialog();
        sheet.findViewById(R.id.channel3).performClick();
        ShadowLooper.idleMainLooper();
        Intent channel = shadowOf(live.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse(Constant.LINK4_3), channel.getData());
        assertEquals(Constant.packageMXPlayer, channel.getPackage());
    }
}
