/*
 * Click handler that starts the Rv_activate activity, using the Context stored in the given
 * RewardedTimeManager rather than the clicked view's own.
 */
package app.rewarded.ui;

import android.content.Intent;
import android.view.View;

import com.renrebex.imsuarts.rewarded_video.activities.Rv_activate;

public class ActivateClickListener implements View.OnClickListener {

    public final RewardedTimeManager manager;

    public ActivateClickListener(RewardedTimeManager rewardedTimeManager) {
        manager = rewardedTimeManager;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(manager.context, Rv_activate.class);
        manager.context.startActivity(intent);
    }
}
