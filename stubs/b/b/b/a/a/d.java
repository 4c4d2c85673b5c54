package b.b.b.a.a;

import android.os.Bundle;

/**
 * Stand-in for the mobile ads SDK, which is not served here: an ad request, made by its builder.
 */
public class d {

    /** The request's parameters, as the interstitial's loader takes them. */
    public final Bundle a = new Bundle();

    public static class a_2 {

        public d a() {
            return new d();
        }
    }
}
