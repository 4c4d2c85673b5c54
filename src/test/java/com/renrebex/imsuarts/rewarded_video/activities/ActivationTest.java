/*
 * Covers the activation screens: the menu that offers videos or a code, the code screen's purchase
 * links, and code submission. A submission is checked in three states: empty, answered by a local
 * HTTPS server while it runs, and after that server has stopped. Each submission waits for a toast
 * and for the wait view to hide.
 */
package com.renrebex.imsuarts.rewarded_video.activities;

import static com.renrebex.imsuarts.Screens.nextScreen;
import static com.renrebex.imsuarts.Screens.prefs;
import static com.renrebex.imsuarts.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrebex.imsuarts.MainActivity;
import com.renrebex.imsuarts.R;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vendor.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    @Test
    public void menuOffersVideosOrCode() {
        Rv_activate_menu menu = Robolectric.buildActivity(Rv_activate_menu.class).setup().get();

        assertTrue(((TextView) menu.findViewById(R.id.benefits_tv)).getText().toString().startsWith("Benefits of Activating"));
        tap(menu, "Free: watch videos");
        assertEquals(Rv_rewarded_video.class.getName(), nextScreen(menu));
        tap(menu, "Activate with a code");
        assertEquals(Rv_activate.class.getName(), nextScreen(menu));
        // Back from the menu returns to MainActivity.
        menu.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextScreen(menu));
    }

    @Test
    public void activationScreenLinksToCodesAndVideos() {
        Rv_activate activate = Robolectric.buildActivity(Rv_activate.class).setup().get();

        assertTrue(((TextView) activate.findViewById(R.id.contactUs)).getText().toString().contains("08000000000"));
        assertTrue(((TextView) activate.findViewById(R.id.benefits_tv)).getText().toString().startsWith("NOTE:"));
        tap(activate, "Get code by bank");
        assertEquals("https://www.vendor.example/vendor/code/purchase/form/bank/500", shadowOf(activate).getNextStartedActivity().getDataString());
        tap(activate, "Get code by ATM");
        assertEquals("https://www.vendor.example/vendor/code/purchase/form/card/500", shadowOf(activate).getNextStartedActivity().getDataString());
        tap(activate, "Free: watch videos");
        assertEquals(Rv_rewarded_video.class.getName(), nextScreen(activate));
        activate.onBackPressed();
        // Back from the code screen goes to the menu, not to MainActivity.
        assertEquals(Rv_activate_menu.class.getName(), nextScreen(activate));
    }

    /** Submits the code; with a code, waits for the answer to reach the screen. */
    private static void submit(Rv_activate activate, String code, View wait) throws InterruptedException {
        // Clears old toasts so the loop below waits for this submission's answer.
        ShadowToast.reset();
        ((EditText) activate.findViewById(R.id.code_et)).setText(code);
        tap(activate, "Submit code");
        // An empty code is refused before any request, so the wait view never shows. Otherwise it
        // shows while the request runs.
        assertEquals(code.isEmpty() ? View.INVISIBLE : View.VISIBLE, wait.getVisibility());
        // Polls up to 200 times at 50 ms, about 10 seconds in all. It idles the main looper each
        // round so callbacks posted to it can run.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Whatever the answer, the wait view is hidden again afterwards.
        assertEquals(View.INVISIBLE, wait.getVisibility());
    }

    @Test
    public void submittedCodeIsRefused() throws Exception {
        Rv_activate activate = Robolectric.buildActivity(Rv_activate.class).setup().get();
        View wait = activate.findViewById(R.id.wait);

        submit(activate, "", wait);
        assertEquals("please, enter code", ShadowToast.getTextOfLatestToast());

        HttpsServer server = VendorServer.start();
        try {
            submit(activate, "1234-5678", wait);
        } finally {
            // stop(0) sits in finally so the server is closed even when an assertion inside submit
            // fails.
            server.stop(0);
        }
        assertEquals("wrong or used code", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the activated flag unset.
        assertFalse(prefs().getBoolean("activated", false));

        // With the server stopped, the same code is expected to end with the connection message.
        submit(activate, "1234-5678", wait);
        assertEquals("Check internet connection!", ShadowToast.getTextOfLatestToast());
    }
}
