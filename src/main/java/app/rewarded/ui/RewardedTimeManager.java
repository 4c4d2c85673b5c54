/*
 * Reads the "rewarded_time" expiry timestamp and the "reward_count" counter from the private
 * "prefs" SharedPreferences and turns them into answers and a status card. showStatus is the main
 * entry point: it gets the whole hours left from getRemainingHours and picks a message in
 * statusMessage, which each call overwrites. It then shows the card only for a user who was
 * rewarded before and is not activated. When a link is wanted, it colours the appended " Click
 * Here" blue and makes the card open RewardedVideoClickListener, which reaches back into this
 * object for its context.
 */
package app.rewarded.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renrebex.imsuarts.R;

public class RewardedTimeManager {

    public Context context;
    public SharedPreferences prefs;
    public String statusMessage = "";
    /**
     * 3,600,000 ms, used both as the rounding offset and as the divisor in getRemainingHours.
     */
    public long hourMillis = 60 * 60 * 1000;

    public RewardedTimeManager(Context context) {
        this.context = context;
        String PREFS = "prefs";
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored expiry timestamp while it is still at or after now; an expired or
     * never-set value (default 0) yields 0.
     */
    public long getRewardTimeMillis() {
        long rewardedMoment = prefs.getLong("rewarded_time", 0);
        if(System.currentTimeMillis() > rewardedMoment)
            return 0;
        return rewardedMoment;
    }

    // Rounds the time left up to whole hours.
    public long getRemainingHours() {
        long endTime = prefs.getLong("rewarded_time", 0);
        if(System.currentTimeMillis() > endTime)
            return 0;
        // Adding one hour before the integer division gives the rounding: 90 minutes left is (90 +
        // 60) / 60 = 2 hours, and 1 ms left still gives 1.
        long remainingMillis = endTime + hourMillis - System.currentTimeMillis();
        return remainingMillis / hourMillis;
    }

    public boolean isRewardLimitReached() {
        long rewardCount = prefs.getLong("reward_count", 0);
        // A missing key counts as 0, so the limit holds only from 9 stored rewards up.
        return (rewardCount > 8);
    }

    /**
     * showVideoLink is a local copy; changing it below affects only this call.
     */
    public void showStatus(CardView cardView, boolean showVideoLink) {
        long hourRemaining = getRemainingHours();
        // Zero covers both an expired timestamp and one that was never stored.
        if(hourRemaining == 0) {
            statusMessage = "Your rewarded active hour(s) are over. \n\nWatch videos to get more hour free!!";
        } else if(hourRemaining < 48){
            statusMessage = "You still have " + hourRemaining + " hour(s) to practice free.\n\n Watch videos to get more days free!!";
        } else {
            statusMessage = "You still have " + hourRemaining + " hour(s) to practice free.\n\n Watch videos tomorrow get more days free!!";
            // From 48 hours left, the link is dropped even if the caller asked for it.
            showVideoLink = false;
        }

        boolean rewardedBefore = prefs.getBoolean("rewarded_before",false);
        boolean activated = prefs.getBoolean("activated",false);
        // Visibility depends only on these two flags, not on the hours left; an activated user
        // never sees the card.
        if(rewardedBefore && (!activated)) {
            cardView.setVisibility(View.VISIBLE);
            TextView textView = cardView.findViewById(R.id.rewarded_time_tv);

            if(showVideoLink) {
                String messageWithLink = statusMessage + " Click Here";
                Spannable spannable = new SpannableString(messageWithLink);
                // The search is case-insensitive. Because the suffix was just appended, it is
                // always found, at statusMessage.length(), so the span covers exactly the appended
                // text.
                String s_lower = messageWithLink.toLowerCase();

                String link_text = " Click Here";
                String link_text_lower = link_text.toLowerCase();
                int index = s_lower.indexOf(link_text_lower);
                int end_index = index + link_text.length();

                if (index >= 0) {
                    spannable.setSpan(
                            new ForegroundColorSpan(Color.BLUE),
                            index, end_index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }

                textView.setText(spannable);
                // The whole card, not just the blue text, becomes the tap target.
                cardView.setOnClickListener(new RewardedVideoClickListener(this));
            } else {
                textView.setText(statusMessage);
            }
        } else {
            cardView.setVisibility(View.GONE);
        }
    }
}
