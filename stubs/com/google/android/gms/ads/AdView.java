package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import b.b.b.a.a.d;

/**
 * Stand-in for the mobile ads SDK, which is not served here: a banner ad view. There is no ad
 * server, so no request fills and the view stays an empty banner area.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests a banner: no request fills here. */
    public void a(d request) {
        // This stub only logs the request, unlike the SDK's AdView, which fetches a banner over
        // the network.
        Log.i("Ads", "Banner requested: no fill");
    }
}
