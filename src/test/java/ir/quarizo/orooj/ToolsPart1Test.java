/*
 * Exercises five tool screens, each reached home → Tools → item, and also tests PrayTime on its
 * own. The tool helper chains Screens.open twice, so every test starts from a freshly launched
 * home screen. text reads a TextView, tap clicks a view a given number of times, and fa passes a
 * number through Setting.PersianNumber so that expected counts use the same digits the screens
 * show. The prayer-time screen is checked against PrayTime's own output for the same coordinates,
 * while the first test pins that calculation to fixed clock times.
 */
package ir.quarizo.orooj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import ir.quarizo.orooj.utils.PrayTime;
import ir.quarizo.orooj.utils.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Tools menu's first five screens, each opened from the home screen through Tools. */
@RunWith(RobolectricTestRunner.class)
public class ToolsPart1Test {

    /**
     * Each call builds new activities: the launcher, then Tools, then the screen behind the given
     * item.
     */
    private static Activity tool(int item) {
        return Screens.open(Screens.open(Screens.launch(), R.id.h_tools), item);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id, int times) {
        for (int i = 0; i < times; i++) a.findViewById(id).performClick();
    }

    /**
     * The int is concatenated to a string first, because PersianNumber converts text.
     */
    private static String fa(int n) {
        return Setting.PersianNumber("" + n);
    }

    /** Published: todaytime.ir, Tehran, 7 Azar 1403 (27 Nov 2024), Institute of Geophysics method. */
    @Test
    public void prayTimeMatchesPublishedTehranTable() {
        // The calendar is in Tehran's zone, and clear() drops the current time of day, so only the
        // date that is set counts.
        Calendar day = new GregorianCalendar(TimeZone.getTimeZone("Asia/Tehran"));
        day.clear();
        day.set(2024, Calendar.NOVEMBER, 27);
        String[] t = new PrayTime().times(day, 35.70290756, 51.34975815);
        // The result array is indexed by slot. Slots 0, 1, 2, 4 and 5 are joined with spaces and
        // compared against one string, and slot 3 is not checked.
        assertEquals("05:24 06:52 11:52 16:52 17:12",
                t[0] + " " + t[1] + " " + t[2] + " " + t[4] + " " + t[5]);
        // the religious midnight: halfway between sunset and the next day's Fajr
        day.set(2026, Calendar.DECEMBER, 17);
        // The calendar is already cleared, so this second set changes only the date and slot 7 is
        // read for that day.
        assertEquals("23:16", new PrayTime().times(day, 35.70290756, 51.34975815)[7]);
    }

    @Test
    public void oghatShowsTehranTimesAndAnotherCityChangesThem() {
        Activity a = tool(R.id.item3);
        int[] ids = {R.id.time_sobh, R.id.time_tolo, R.id.time_zohr, R.id.time_ghorob, R.id.time_maghreb, R.id.time_shab};
        // index[i] is the PrayTime.main slot that the view ids[i] displays. For example, time_shab
        // shows slot 7.
        int[] index = {0, 1, 2, 4, 5, 7};
        String[] tehran = new PrayTime().main(35.70290756, 51.34975815);
        for (int i = 0; i < ids.length; i++) assertEquals(tehran[index[i]], text(a, ids[i]));
        assertTrue(text(a, R.id.date_city).endsWith("تهران"));
        // The date line must split into exactly three parts on " | ".
        assertEquals(3, text(a, R.id.date_date).split(" \\| ").length);

        a.findViewById(R.id.date_set).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.listview);
        // The city picker lists ten entries.
        assertEquals(10, list.getAdapter().getCount());
        // Picking an entry must close the dialog, relabel the city and recompute the times for
        // that city's coordinates. The final check proves the change is visible, because the two
        // cities' first times differ.
        list.performItemClick(null, 1, 1);  // the asset's second city, Mashhad
        assertFalse(dialog.isShowing());
        assertTrue(text(a, R.id.date_city).endsWith("مشهد"));
        String[] mashhad = new PrayTime().main(36.2970, 59.6062);
        assertEquals(mashhad[0], text(a, R.id.time_sobh));
        assertEquals(mashhad[7], text(a, R.id.time_shab));
        assertNotEquals(tehran[0], mashhad[0]);
    }

    @Test
    public void gheblehNamaPointsTehranAt218AndFollowsTheHeading() {
        SensorManager sensors = (SensorManager) Screens.app().getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor is registered before the screen opens, so the screen finds it
        // when it subscribes.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        Activity a = tool(R.id.item1);
        // The label must contain 218 in the screen's digits, and the compass starts within half a
        // degree of that bearing.
        assertTrue(text(a, R.id.ghebleh_degree).contains(fa(218)));
        ImageView compass = (ImageView) a.findViewById(R.id.compass);
        float bearing = compass.getRotation();
        assertEquals(218, bearing, 0.5);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{100, 0, 0}).build());
        // The needle turns against the heading: rotation becomes bearing − 100, so a start of 218
        // gives 118.
        assertEquals(bearing - 100, compass.getRotation(), 0.01);
    }

    @Test
    public void zekrrozMarksTodayAndOpensTheDay() {
        Activity a = tool(R.id.item2);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Taking % 7 sends Saturday to 0, Sunday
        // to 1 and Friday to 6, which matches item1..item7.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7;  // Saturday = 0
        int[] items = {R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7};
        // Only today's icon must come from item_doa1 and every other icon from item_doa.
        // getCreatedFromResId reports which resource each drawable was loaded from.
        for (int i = 0; i < 7; i++)
            assertEquals(i == today ? R.mipmap.item_doa1 : R.mipmap.item_doa,
                    shadowOf(((ImageView) a.findViewById(items[i])).getDrawable()).getCreatedFromResId());

        Intent next = Screens.click(a, R.id.seshanbe);
        // The Tuesday row carries day 3 in the same Saturday-based numbering, and the detail
        // screen shows ZEKR[3].
        assertEquals(3, next.getIntExtra("day", -1));
        Activity detail = Screens.start(next);
        assertTrue(text(detail, R.id.textView).endsWith("سه‌شنبه"));
        assertEquals(ZekrrozDetail.ZEKR[3], text(detail, R.id.text1));
        tap(detail, R.id.zekr, 2);
        assertEquals(fa(2), text(detail, R.id.numzekr));
    }

    @Test
    public void salavatShomarCountsResetsAndMutes() {
        Activity a = tool(R.id.item4);
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        // Three taps show a count of 3, and the vibrator's last request was 60 ms.
        tap(a, R.id.zekr, 3);
        assertEquals(fa(3), text(a, R.id.numzekr));
        assertEquals(60, shadowOf(vibrator).getMilliseconds());

        a.findViewById(R.id.refresh_icon).performClick();
        // Reset only happens after the confirmation dialog's OK is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        assertEquals(fa(0), text(a, R.id.numzekr));

        a.findViewById(R.id.vibrate_icon).performClick();
        // Runs whatever the mute toggle posted to the main looper within one second, before the
        // next tap.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tap(a, R.id.zekr, 1);
        // While muted, the counter still advances but the vibrator does not run.
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(fa(1), text(a, R.id.numzekr));
    }

    @Test
    public void tasbihatRuns34And33And33ThenCompletes() {
        Activity a = tool(R.id.item5);
        String first = text(a, R.id.text1);
        assertEquals(fa(34), text(a, R.id.text2));
        // The first phrase holds for 34 taps. The 35th tap moves to the second phrase, with target
        // 33 and the count restarting at 1.
        tap(a, R.id.zekr, 34);
        assertEquals(fa(34), text(a, R.id.numzekr));
        assertEquals(first, text(a, R.id.text1));
        tap(a, R.id.zekr, 1);
        String second = text(a, R.id.text1);
        assertNotEquals(first, second);
        assertEquals(fa(33), text(a, R.id.text2));
        assertEquals(fa(1), text(a, R.id.numzekr));
        // 33 more taps move to the third phrase, so the count is back at 1.
        tap(a, R.id.zekr, 33);
        assertNotEquals(second, text(a, R.id.text1));
        assertEquals(fa(1), text(a, R.id.numzekr));
        // 31 more taps bring the count to 32 with no dialog yet; the 33rd tap completes the round.
        tap(a, R.id.zekr, 31);
        assertNull(ShadowDialog.getLatestDialog());
        tap(a, R.id.zekr, 1);
        assertEquals(fa(33), text(a, R.id.numzekr));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // OK on the completion dialog returns to the first phrase with target 34 and count 0.
        done.findViewById(R.id.okbtn).performClick();
        assertEquals(fa(0), text(a, R.id.numzekr));
        assertEquals(first, text(a, R.id.text1));
        assertEquals(fa(34), text(a, R.id.text2));
    }
}
