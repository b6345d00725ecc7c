package ir.quarizo.orooj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/** Walks the app as a person would: from the launcher, by clicks on the real views. */
public final class Screens {

    private Screens() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The activity that the manifest declares as launcher, started. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        Activity activity = Robolectric.buildActivity(resolve(intent), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and returns the intent the click started, or null. */
    public static Intent click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceName(id));
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view and starts the screen it opens. */
    public static Activity open(Activity activity, int id) {
        Intent next = click(activity, id);
        if (next == null) throw new AssertionError("nothing started by " + activity.getResources().getResourceName(id));
        return start(next);
    }

    /** The texts of the shown TextViews, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The device's decoder: a bundled sound (opened by descriptor) and a file on storage (the
     * external storage, or the relative data/ folder the surahs unzip into) last the given time;
     * a path with no file behind it can't be set, as on a device. */
    public static void decoder(int millis) {
        Set<DataSource> bundled = new HashSet<>();
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            String key = fd + "@" + offset;
            bundled.add(DataSource.toDataSource(key));
            return key;
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> bundled.contains(source)
                || onStorage(source, Environment.getExternalStorageDirectory(), new File("data"))
                ? new ShadowMediaPlayer.MediaInfo(millis, 0) : null);
    }

    private static boolean onStorage(DataSource source, File... folders) {
        for (File folder : folders) {
            File[] files = folder.listFiles();
            if (files != null) for (File f : files)
                if (f.isFile() ? DataSource.toDataSource(f.getPath()).equals(source) : onStorage(source, f)) return true;
        }
        return false;
    }
}
