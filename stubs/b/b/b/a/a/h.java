package b.b.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the mobile ads SDK, which is not served here: an interstitial ad. There is no ad
 * server, so no request ever fills and there is never an ad to show.
 */
public class h {

    public final Loader a_5 = new Loader();

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        a_5.adUnitId = adUnitId;
    }

    /** Sets the listener that hears when a shown ad closes. */
    public void a(b_2 listener) {
        a_5.listener = listener;
    }

    public static class Loader {

        public String adUnitId;
        public b_2 listener;

        /** Loads an ad: no request fills here. */
        public void a(Bundle request) {
            Log.i("Ads", "Interstitial " + adUnitId + " requested: no fill");
        }

        /** Whether an ad is loaded: never, here. */
        public boolean b() {
            return false;
        }

        /** Shows the loaded ad: none is ever loaded here, so nothing shows or closes. */
        public void c() {
        }
    }
}
