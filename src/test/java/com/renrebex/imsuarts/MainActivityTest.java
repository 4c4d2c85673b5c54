/*
 * Drives MainActivity through Robolectric as a user would, checking which parts of the home screen
 * each stored state shows and where each tap leads. Preferences written before start() decide the
 * screen: none, a rewarded end time, or the activated flag. getNextStartedActivity removes the
 * intent it returns, so each assertion sees only the intent from the tap just before it. Dialogs
 * are read and answered through the Screens helpers.
 */
package com.renrebex.imsuarts;

import static com.renrebex.imsuarts.Screens.answerDialog;
import static com.renrebex.imsuarts.Screens.blueText;
import static com.renrebex.imsuarts.Screens.dialogMessage;
import static com.renrebex.imsuarts.Screens.nextScreen;
import static com.renrebex.imsuarts.Screens.prefs;
import static com.renrebex.imsuarts.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renrebex.imsuarts.rewarded_video.activities.Rv_activate_menu;
import com.renrebex.imsuarts.rewarded_video.activities.Rv_rewarded_video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final long HOUR = 60 * 60 * 1000;

    /**
     * Builds a fresh, fully resumed activity on each call, so it reads the preferences as they
     * stand at that moment.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void newUserSeesActivationOnly() {
        // With empty preferences only the activation block shows, while the status card and the
        // exam button stay hidden.
        MainActivity activity = start();

        assertEquals(View.GONE, visibility(activity, R.id.rewarded_time_cv));
        assertEquals(View.VISIBLE, visibility(activity, R.id.activate_layout));
        assertEquals(View.GONE, visibility(activity, R.id.start_exam_button));
    }

    @Test
    public void rewardedUserSeesHoursWithLinkToVideos() {
        // The end lies 10 hours less 1 ms ahead, which rounds up to 10 hours left.
        prefs().edit().putBoolean("rewarded_before", true)
                .putLong("rewarded_time", System.currentTimeMillis() + 10 * HOUR - 1).commit();
        MainActivity activity = start();

        TextView status = activity.findViewById(R.id.rewarded_time_tv);
        assertTrue(status.getText().toString().startsWith("You still have 10 hour(s) to practice free."));
        assertTrue(status.getText().toString().endsWith(" Click Here"));
        // Only the " Click Here" tail is coloured blue, not the sentence about hours.
        assertEquals(" Click Here", blueText(status));
        assertEquals(View.GONE, visibility(activity, R.id.activate_layout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.start_exam_button));

        // The status card itself carries the click listener that opens the videos screen.
        activity.findViewById(R.id.rewarded_time_cv).performClick();
        assertEquals(Rv_rewarded_video.class.getName(), nextScreen(activity));
    }

    @Test
    public void activatedUserStartsTheExam() {
        prefs().edit().putBoolean("activated", true).commit();
        MainActivity activity = start();
        assertEquals(View.GONE, visibility(activity, R.id.rewarded_time_cv));
        assertEquals(View.GONE, visibility(activity, R.id.activate_layout));

        // tap() finds the view by its exact text, so a changed button label fails here with an
        // AssertionError.
        tap(activity, "Start exam");

        WebView webView = activity.findViewById(R.id.wv);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The exam runs as a page loaded from the app's assets into the WebView, with JavaScript
        // switched on.
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void headerTogglesTheBlockAfterIt() {
        MainActivity activity = start();
        ViewGroup sections = activity.findViewById(R.id.activate_layout);
        // The indexes follow the layout order: the header is the third child, the block it opens
        // is the fourth, and the arrow is the header's second child.
        ViewGroup header = (ViewGroup) sections.getChildAt(2);
        ImageView arrow = (ImageView) header.getChildAt(1);

        header.performClick();
        assertEquals(View.VISIBLE, sections.getChildAt(3).getVisibility());
        // Opening the block at index 3 also hides the one at index 1.
        assertEquals(View.GONE, sections.getChildAt(1).getVisibility());
        assertEquals(R.drawable.ic_expand_less_black_24dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        header.performClick();
        assertEquals(View.GONE, sections.getChildAt(3).getVisibility());
        assertEquals(R.drawable.ic_expand_more_black_24dp, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void newsOpensOnlineAndAfterTheOfflineWarning() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        tap(activity, "News");
        assertEquals(News.class.getName(), nextScreen(activity));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(activity, "News");
        assertEquals("News requires Internet connection!", dialogMessage());
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        // The News intent from the first tap was consumed by the check above, so null here means
        // the negative answer started nothing.
        assertNull(shadow.getNextStartedActivity());

        tap(activity, "News");
        // The warning does not block anything: answering positive opens News anyway.
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(News.class.getName(), nextScreen(activity));
    }

    @Test
    public void buttonsOpenTheirLinks() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        tap(activity, "Buy by bank");
        assertEquals("https://www.exam-prep.example/store/code/purchase/form/bank/500",
                shadow.getNextStartedActivity().getDataString());
        tap(activity, "Buy by card");
        assertEquals("https://www.exam-prep.example/store/code/purchase/form/card/500",
                shadow.getNextStartedActivity().getDataString());
        tap(activity, "Submit code");
        assertEquals(Rv_activate_menu.class.getName(), nextScreen(activity));
        tap(activity, "Call");
        // Call uses ACTION_DIAL, which only puts the number into the dialler.
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:08000000000", dial.getDataString());
        tap(activity, "WhatsApp");
        assertEquals("https://wa.me/+2348000000000/?text=" + activity.getString(R.string.app_name),
                shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeGoingHome() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);

        // Back does not leave at once; it asks first.
        activity.onBackPressed();
        assertEquals("Are you sure you want to exit?", dialogMessage());
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadow.getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        // Confirming leaves by starting an intent with the HOME category.
        assertTrue(shadow.getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
