/*
 * Holds FONT, which the constructor loads from the assets; every new instance reads font/sans.ttf
 * again and throws if it is missing. The other methods keep no state and work only with the
 * Context they are passed.
 */
package ir.quarizo.orooj.liveall.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Helpers of the live screens: the app font, the network and installed-app checks, and toasts.
 */
public class AppAssistant {

    public Typeface FONT;

    public AppAssistant(Context context) {
        FONT = Typeface.createFromAsset(context.getAssets(), "font/sans.ttf");
    }

    /** True when an active network is reported; no server is contacted. */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so both checks are needed;
        // a connected network does not prove that any server can be reached.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false; the flag 0 asks for no extra data.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void failedNetwork(Context context) {
        ShowToast(context, "اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT);
    }

    /**
     * duration should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public void ShowToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
