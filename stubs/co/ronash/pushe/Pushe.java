/*
 * Stand-in for the Pushe push-notification service, which is not rebuilt here: it accepts the
 * call and registers nothing.
 */
package co.ronash.pushe;

import android.content.Context;

public class Pushe {
    public static void initialize(Context context, boolean showDialog) {
    }
}
