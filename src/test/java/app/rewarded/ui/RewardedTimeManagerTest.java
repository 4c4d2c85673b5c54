/*
 * Checks how RewardedTimeManager turns a stored end time into hours left, when it adds the link to
 * the videos screen, and where the reward count limit lies. Each case writes its preferences
 * before it builds a manager.
 */
package app.rewarded.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renrebex.imsuarts.R;
import com.renrebex.imsuarts.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedTimeManagerTest {

    private static final long HOUR = 60 * 60 * 1000;

    /**
     * commit() writes synchronously, so the end time is stored before the manager is built. The
     * activity is created but never taken through its lifecycle.
     */
    private static RewardedTimeManager endingIn(long millis) {
        Screens.prefs().edit().putLong("rewarded_time", System.currentTimeMillis() + millis).commit();
        return new RewardedTimeManager(Robolectric.buildActivity(Activity.class).get());
    }

    @Test
    public void remainingHoursRoundUpAndEndAtZero() {
        // Hours round up: half an hour gives 1, and 47.5 hours gives 48.
        assertEquals(1, endingIn(HOUR / 2).getRemainingHours());
        assertEquals(48, endingIn(47 * HOUR + HOUR / 2).getRemainingHours());
        // An end time already past gives 0, both in hours and in milliseconds, rather than a
        // negative value.
        assertEquals(0, endingIn(-1).getRemainingHours());
        assertEquals(0, endingIn(-1).getRewardTimeMillis());
    }

    @Test
    public void linkIsOfferedOnlyBelow48Hours() {
        Screens.prefs().edit().putBoolean("rewarded_before", true).commit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_rv_rewarded_video);
        CardView card = activity.findViewById(R.id.rewarded_time_cv);
        TextView text = activity.findViewById(R.id.rewarded_time_tv);

        // 48 hours less 1 ms rounds up to 48, so the text has no link and the card no click
        // listener. 47 hours less 1 ms rounds up to 47 and gets both.
        endingIn(48 * HOUR - 1).showStatus(card, true);
        assertTrue(text.getText().toString().startsWith("You still have 48 hour(s) to practice free."));
        assertFalse(text.getText().toString().endsWith(" Click Here"));
        assertFalse(card.hasOnClickListeners());

        endingIn(47 * HOUR - 1).showStatus(card, true);
        assertTrue(text.getText().toString().endsWith(" Click Here"));
        assertTrue(card.hasOnClickListeners());
    }

    @Test
    public void rewardLimitIsACountOverEight() {
        // A count of 8 is still under the limit, and 9 reaches it.
        Screens.prefs().edit().putLong("reward_count", 8).commit();
        assertFalse(endingIn(0).isRewardLimitReached());
        Screens.prefs().edit().putLong("reward_count", 9).commit();
        assertTrue(endingIn(0).isRewardLimitReached());
    }
}
