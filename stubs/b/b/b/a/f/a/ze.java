package b.b.b.a.f.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import b.b.b.a.a.d;
import b.b.b.a.a.s.b_2;
import b.b.b.a.a.s.c;

/**
 * Stand-in for the mobile ads SDK, which is not served here: a rewarded video ad. There is no ad
 * server, so a load never fills: the listener hears it later on the main thread, as from a real
 * request. It never grants a reward by itself.
 */
public class ze implements b_2 {

    /** The SDK's error code for a request that did not fill. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public c listener;

    /** Sets the listener. */
    public void a(c listener) {
        this.listener = listener;
    }

    /** Whether a video is loaded: never, here. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded video: none is ever loaded here. */
    public void b() {
    }

    /** Loads a video; the request does not fill, which the listener hears after this call returns. */
    public void a(String adUnitId, d request) {
        Log.i("Ads", "Rewarded video " + adUnitId + " requested: no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Resumes with the activity. */
    public void b(Context context) {
    }

    /** Pauses with the activity. */
    public void a(Context context) {
    }
}
