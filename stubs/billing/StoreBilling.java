// Stands in for the app store's in-app billing service (the store app's purchase and
// owned-item calls), which is not part of this build. Like a store for a user who has not
// bought the item, it answers unpaid: no purchase made, no earlier purchase found. Only test
// code sets PAID.
package billing;

import android.os.Handler;
import android.os.Looper;

public class StoreBilling {

    /** The store's answer; set only by tests. */
    public static boolean PAID = false;

    public interface Listener {
        void onResult(boolean made);
    }

    /** Asks the store to sell the item; the answer comes later on the main thread. */
    public void purchase(String sku, Listener listener) {
        answer(listener);
    }

    /** Asks the store whether the item was bought before. */
    public void owned(String sku, Listener listener) {
        answer(listener);
    }

    private void answer(final Listener listener) {
        final boolean made = PAID;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(made);
            }
        });
    }
}
