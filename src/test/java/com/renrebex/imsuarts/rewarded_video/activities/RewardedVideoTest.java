/*
 * Tests the rewarded video screen against stored state: hours left, reward count and failed loads.
 * start() writes the preferences and builds a fresh activity, so each case sets up its own state.
 * Failed loads arrive when the main looper is idled. The activity's a method is called directly
 * with we values, and the test checks what that does to the stored state.
 */
package com.renrebex.imsuarts.rewarded_video.activities;

import static com.renrebex.imsuarts.Screens.answerDialog;
import static com.renrebex.imsuarts.Screens.blueText;
import static com.renrebex.imsuarts.Screens.dialogMessage;
import static com.renrebex.imsuarts.Screens.nextScreen;
import static com.renrebex.imsuarts.Screens.prefs;
import static com.renrebex.imsuarts.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import b.b.b.a.f.a.we;

import com.renrebex.imsuarts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    private static final long HOUR = 60 * 60 * 1000;

    /**
     * The end lies hoursLeft hours less half an hour ahead, so the rounded-up hours equal
     * hoursLeft: 10 gives 9.5 hours, shown as 10. With 0, the end is half an hour in the past.
     */
    private static Rv_rewarded_video start(long hoursLeft, long rewardCount) {
        prefs().edit().putBoolean("rewarded_before", true).putLong("reward_count", rewardCount)
                .putLong("rewarded_time", System.currentTimeMillis() + hoursLeft * HOUR - HOUR / 2).commit();
        return Robolectric.buildActivity(Rv_rewarded_video.class).setup().get();
    }

    private static String text(Rv_rewarded_video activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithStatusAndPromptWhenLimitReached() {
        // A count of 8 keeps the activation prompt hidden. A count of 9 shows it, with a blue "
        // Click Here" that opens Rv_activate.
        Rv_rewarded_video activity = start(10, 8);
        assertEquals("You still have 10 hour(s) to practice free.\n\n Watch videos to get more days free!!",
                text(activity, R.id.rewarded_time_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.activate_prompt_cv).getVisibility());

        activity = start(10, 9);
        View prompt = activity.findViewById(R.id.activate_prompt_cv);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        TextView promptText = activity.findViewById(R.id.activate_prompt_tv);
        assertTrue(promptText.getText().toString().endsWith(" Click Here"));
        assertEquals(" Click Here", blueText(promptText));
        prompt.performClick();
        assertEquals(Rv_activate.class.getName(), nextScreen(activity));
    }

    @Test
    public void watchVideoNeedsFewerThan48HoursAndANetwork() {
        Rv_rewarded_video activity = start(48, 0);
        tap(activity, "Watch video");
        // At 48 hours the tap is refused with a dialog and no video is loaded.
        assertTrue(dialogMessage().startsWith("You have 48 or more hours of free practice!"));

        activity = start(47, 0);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 47 hours passes the hour check, so the dialog reports the missing network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(activity, "Watch video");
        assertTrue(dialogMessage().startsWith("The video requires Internet connection!"));
    }

    @Test
    public void unfilledVideoSaysWhyThenOffersCode() {
        Rv_rewarded_video activity = start(0, 0);
        // Each tap swaps the content for the progress layout. Idling the main looper lets the
        // failed load come back and swap them again.
        for (int attempt = 1; attempt <= 5; attempt++) {
            tap(activity, "Watch video");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_layout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.scroll_view_layout).getVisibility());

            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll_view_layout).getVisibility());
            // Attempts 1 to 4 show the loading error and are dismissed with the positive button.
            // The fifth shows another message, whose positive button opens Rv_activate.
            assertEquals(attempt < 5, dialogMessage().startsWith("Error in loading video."));
            if (attempt < 5) {
                answerDialog(AlertDialog.BUTTON_POSITIVE);
            }
        }
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Rv_activate.class.getName(), nextScreen(activity));
    }

    @Test
    public void rewardAddsHoursAndResetsFailures() {
        Rv_rewarded_video activity = start(0, 0);
        // The flag is cleared and three failures are stored, so the assertions below can see both
        // change.
        prefs().edit().putBoolean("rewarded_before", false).putLong("consecutive_failed_video_load_count", 3).commit();

        long before = System.currentTimeMillis();
        activity.a(new we(5));
        long end = prefs().getLong("rewarded_time", 0);
        // The old end is already half an hour past, so the new end is counted from now. It must
        // therefore lie between the two clock readings, each plus 5 hours.
        assertTrue(end >= before + 5 * HOUR && end <= System.currentTimeMillis() + 5 * HOUR);
        assertTrue(prefs().getBoolean("rewarded_before", false));
        assertEquals(1, prefs().getLong("reward_count", 0));
        assertEquals(0, prefs().getLong("consecutive_failed_video_load_count", -1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rewarded_time_cv).getVisibility());
        assertTrue(activity.rewardHelper.statusMessage.startsWith("You still have "));
        assertEquals(activity.rewardHelper.statusMessage, text(activity, R.id.rewarded_time_tv));

        activity.a(new we(3));
        // This time the end is still ahead, so exactly 3 hours are added to it rather than to now.
        assertEquals(end + 3 * HOUR, prefs().getLong("rewarded_time", 0));
        assertEquals(2, prefs().getLong("reward_count", 0));

        // At a count of 9 the count is no longer raised.
        prefs().edit().putLong("reward_count", 9).commit();
        activity.a(new we(1));
        assertEquals(9, prefs().getLong("reward_count", 0));
    }

    @Test
    public void backGoesToActivationMenu() {
        Rv_rewarded_video activity = start(0, 0);
        // Back leads to the activation menu, not to MainActivity.
        activity.onBackPressed();
        assertEquals(Rv_activate_menu.class.getName(), nextScreen(activity));
    }
}
